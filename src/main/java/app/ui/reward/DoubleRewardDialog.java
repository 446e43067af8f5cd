package app.ui.reward;

import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.game.core.input.ClickListener;
import game.ui.helpers.WidgetFactory;
import f.b.a.y.a.b;
import f.b.a.y.a.e_2;
import f.b.a.y.a.f_2;
import f.b.a.y.a.k.h_2;

public class DoubleRewardDialog extends e_2 {
	public f.b.a.y.a.k.a gotoStoreBtn;
	public Runnable closeAction;
	public Runnable watchAction;
	public Runnable declineAction;

	public DoubleRewardDialog() {
		super();
		buildUi();
	}

	public void buildUi() {
		b bg = new f.b.a.y.a.k.e_2(GameAssets.findRegion("overlay"));
		bg.q0(App.width, App.height);
		bg.m0(0f, 0f, 1);
		bg.x().d = 0.8f;
		B0(bg);

		b imgBox = new f.b.a.y.a.k.e_2(GameAssets.findRegion("imgBox"));
		imgBox.m0(0f, 0f, 1);

		b exitBtn = WidgetFactory.createImageButton(GameAssets.findRegion("btnExit"));
		exitBtn.o0(1.25f);
		WidgetFactory.positionActor(exitBtn, imgBox.K() + imgBox.J() - 20,
				imgBox.M() + imgBox.z() - 20);

		h_2 title = WidgetFactory.createLabel("TIỀN THƯỞNG", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		WidgetFactory.scaleLabel(title, 2f);
		title.m0(0f, imgBox.N(2) - 60, 1);

		h_2 description = WidgetFactory.createLabel("Bạn có muốn xem quảng cáo để nhận x5 tiền thắng không?",
				GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		WidgetFactory.scaleLabel(description, 2f);
		// set a wrap width inside the image box
		float textMargin = 60f;
		description.u0(imgBox.J() - textMargin);
		description.N0(true);
		description.H0(2);
		description.m0(0f, imgBox.N(2) - 150, 2);

		gotoStoreBtn = WidgetFactory.createTextButton("XEM", 1f, f.b.a.u.b.e,
				GameAssets.findRegion("btnYellow"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		gotoStoreBtn.o0(1.75f);
		WidgetFactory.positionActor(gotoStoreBtn, 260, -160);

		b watchBtn = WidgetFactory.createTextButton("KHÔNG", 1f, f.b.a.u.b.e,
				GameAssets.findRegion("btnGreen"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		watchBtn.o0(1.75f);
		WidgetFactory.positionActor(watchBtn, -260, -160);

		B0(imgBox);
		B0(exitBtn);
		B0(title);
		B0(description);
		B0(gotoStoreBtn);
		B0(watchBtn);

		exitBtn.m(new ClickListener() {
			@Override
			public void clicked(f_2 event, float x, float y) {
				if (!GameController.canInteract)
					return;
				SoundManager.instance.playButtonClick();
				GameController.resumeGame();
				dismiss();
				if (closeAction != null)
					closeAction.run();
			}
		});

		watchBtn.m(new ClickListener() {
			@Override
			public void clicked(f_2 event, float x, float y) {
				if (!GameController.canInteract)
					return;
				SoundManager.instance.playButtonClick();
				GameController.resumeGame();
				dismiss();
				if (declineAction != null)
					declineAction.run();
			}
		});

		gotoStoreBtn.m(new ClickListener() {
			@Override
			public void clicked(f_2 event, float x, float y) {
				if (!GameController.canInteract)
					return;
				GameController.resumeGame();
				SoundManager.instance.playButtonClick();
				dismiss();
				if (watchAction != null)
					watchAction.run();
			}
		});
	}

	public void dismiss() {
		WidgetFactory.hideDialog(this);
	}

	public void showReward(final int reward) {
		if (!App.adService.isAdReady()) {
			return;
		}

		WidgetFactory.showDialog(this);
		closeAction = new Runnable() {
			@Override
			public void run() {
			}
		};

		declineAction = new Runnable() {
			@Override
			public void run() {
			}
		};

		watchAction = new RewardRunnable(this, reward);
	}
}
