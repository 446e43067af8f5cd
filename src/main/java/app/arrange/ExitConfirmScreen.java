package app.arrange;

import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.game.GameTable;
import app.listeners.ClickListener;
import f.b.a.z.r0;
import game.ui.helpers.WidgetFactory;

public class ExitConfirmScreen extends f.b.a.y.a.e_2 {

	public f.b.a.y.a.k.a exitButton;
	
	public ExitConfirmScreen() {
		buildUi();
		
		WidgetFactory.removeImmediately(this);
	}
	
	public final void buildUi() {

        f.b.a.y.a.b backgroundImage = new f.b.a.y.a.k.e_2(GameAssets.findRegion("imgBox"));
        backgroundImage.m0(0, 0, 1);

        exitButton = WidgetFactory.createDialog(GameAssets.findRegion("btnExit"));
        exitButton.o0(1.25f);

        WidgetFactory.centerActorAt(exitButton, backgroundImage.K() + backgroundImage.J() - 20, backgroundImage.M() + backgroundImage.z() - 20);

        f.b.a.y.a.k.h_2 exitTitleLabel = WidgetFactory.createLabel("TẠM DỪNG", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt")); //"Tạm Dừng"
        WidgetFactory.setProgressValue(exitTitleLabel, 2);
        exitTitleLabel.m0(0, backgroundImage.N(2) - 60, 1);

        f.b.a.y.a.k.h_2 exitDescriptionLabel = WidgetFactory.createLabel("Bạn có muốn thoát ra menu không?", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt")); //"Bạn có muốn thoát ra menu không?"
        WidgetFactory.setProgressValue(exitDescriptionLabel, 2);
        exitDescriptionLabel.u0(backgroundImage.J() - 30);
        exitDescriptionLabel.N0(true);
        exitDescriptionLabel.H0(2);
        exitDescriptionLabel.m0(0, backgroundImage.N(2) - 150, 2);

        f.b.a.y.a.b mainMenuButton = WidgetFactory.createTextButton( "VỀ MENU", 1, f.b.a.u.b.e, GameAssets.findRegion("btnYellow"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
        f.b.a.y.a.b continueGameButton = WidgetFactory.createTextButton( "CHƠI TIẾP", 1, f.b.a.u.b.e, GameAssets.findRegion("btnGreen"), GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));

        mainMenuButton.o0(1.75f);
        continueGameButton.o0(1.75f);

        WidgetFactory.centerActorAt(mainMenuButton, -260, -160);
        WidgetFactory.centerActorAt(continueGameButton, 260, -160);

        B0(backgroundImage);
        B0(exitButton);
        B0(exitTitleLabel);
        B0(exitDescriptionLabel);
        B0(mainMenuButton);
        B0(continueGameButton);

        mainMenuButton.m(new ClickListener() {

            @Override
            public void clicked (f.b.a.y.a.f_2  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.clearSelection();
				
				r0.c().a();
				
				// stop every running game thread before leaving
				while (GameTable.instance.threads.o > 0) {

					Thread th = (Thread)GameTable.instance.threads.r();
					th.interrupt();
					GameTable.instance.threads.x(th, false);
				}
				
				GameTable.instance.lockGame();
				WidgetFactory.fadeOutAndRemove(ExitConfirmScreen.this);
				WidgetFactory.removeImmediately(GameController.sound.menuGroup);
				FadeOverlay.fadeOutOverlay();
				GameTable.instance.dealing = false;
				
				GameController.sound.table.resetView();
            }
        });
        
        exitButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.clearSelection();
                closeScreen();
            }
        });
        
        continueGameButton.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2  event, float x, float y) {

                if (!GameController.inputEnabled) return;
                SoundManager.instance.playButtonClick();
                GameController.clearSelection();
                closeScreen();
            }
        });
		
	}
	
	
	
	public void closeScreen() {
		FadeOverlay.fadeOutOverlay();
		WidgetFactory.fadeOutAndRemove(this);
	}

}
