package app.arrange;

import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.data.storage.SaveData;
import app.input.ClickListener;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import f.b.a.Gdx;
import f.b.a.Preferences;
import f.b.a.u.s.Batch;
import f.b.a.u.s.ParticleEffect;
import f.b.a.w.Vector2;
import f.b.a.y.a.Actor;
import f.b.a.y.a.Group;
import f.b.a.y.a.InputEvent;
import f.b.a.y.a.j.Actions;
import f.b.a.y.a.k.Image;
import f.b.a.y.a.k.Label;
import f.b.a.y.a.k.a;
import f.b.a.z.Array;
import f.b.a.z.Timer;

public class MainMenuScreen extends Group {

	public Image background;
	public Group menuButtons;
	public Group playerInfo;

	public a startButton;
	public a otherGamesButton;
	public a missionButton;
	public Label badgeLabel;

	public Image footer;

	public Group spinCounter;
	public Label highScoreLabel;
	public Label nameLabel;
	public Image nameBox;
	public Image avatarButton;
	public Image avatarImage;

	public a guideButton;
	public a settingsButton;
	public a rateButton;
	public a giftButton;
	public Image giftHighlight;
	public a spinButton;

	public f.d.a.a figure;

	public Image logo;

	public Array<ParticleEffect> particles;

	public MainMenuScreen () {
		buildLayout();
		loadPlayerInfo();
		createParticles();
		layoutElements();
	}

	public void createParticles () {
		particles = new Array<>();
		ParticleEffect star = new ParticleEffect();
		star.k(Gdx.e.a("Particle/star.p"),
						Gdx.e.a("Particle/"));
		particles.a(star);
		star.O(-App.width / 2 + 250, App.height / 2 - 100);

		for (int i = 0; i < 3; i++) {
			ParticleEffect slide = new ParticleEffect();
			slide.k(Gdx.e.a("Particle/buttonSlide01.p"),
							Gdx.e.a("Particle/"));
			slide.M(2.3F);
			if (i == 0) {
				slide.O(startButton.L(1) - 100,
								startButton.N(1) - 20);
			} else if (i == 1) {
				slide.O(missionButton.L(1) - 130,
								missionButton.N(1) - 5);
			} else if (i == 2) {
				slide.O(otherGamesButton.L(1) - 130,
								otherGamesButton.N(1));
			}
			// Each button effect starts 2.5 seconds after the previous one
			final ParticleEffect slide2 = slide;
			Timer.d(new Timer.Task() {
				@Override
				public void run () {
					particles.a(slide2);
				}
			}, i * 2.5f);
		}
	}

	public void buildLayout () {

		background = new Image(GameAssets.loadTextureRegion("UI/backgroundStart.jpg"));
		background.q0(App.width, App.height);
		WidgetFactory.centerActorAt(background, 0, 0);

		startButton = WidgetFactory.createDialog(GameAssets.findRegion("btnBatDauMenu"));
		startButton.m0(background.L(16) - 20, 290, 16);

		missionButton = WidgetFactory.createDialog(GameAssets.findRegion("btnNhiemVu"));
		missionButton.m0(startButton.L(1), 45, 1);

		otherGamesButton = WidgetFactory.createDialog(GameAssets.findRegion("btnGameKhac"));
		otherGamesButton.m0(startButton.L(1), -190, 1);

		menuButtons = new Group();
		menuButtons.l0(0, -App.height / 2);

		footer = new Image(GameAssets.findRegion("footer"));
		footer.m0(0, 0, 4);

		guideButton = WidgetFactory.createDialog(GameAssets.findRegion("btnGuide"));
		guideButton.m0(-663, 63, 1);
		rateButton = WidgetFactory.createDialog(GameAssets.findRegion("btnRate"));
		rateButton.m0(-380, 63, 1);
		giftButton = WidgetFactory.createDialog(GameAssets.findRegion("btnGift"));
		giftButton.m0(380, 63, 1);
		giftHighlight = new Image(GameAssets.findRegion("circle"));
		WidgetFactory.scaleActor(giftHighlight, 0.6f);
		settingsButton = WidgetFactory.createDialog(GameAssets.findRegion("btnCaiDat"));
		settingsButton.m0(663, 63, 1);
		spinButton = WidgetFactory.createDialog(GameAssets.findRegion("btnSpinMenu"));
		spinButton.m0(0, 0, 4);

		menuButtons.B0(footer);
		menuButtons.B0(guideButton);
		menuButtons.B0(rateButton);
		menuButtons.B0(giftButton);
		menuButtons.B0(settingsButton);
		menuButtons.B0(spinButton);
		menuButtons.B0(giftHighlight);

		// Circle on the upper right corner of the "otherGames" button
		Actor flair = new Image(GameAssets.findRegion("circle"));
		flair.o0(1.25f);
		WidgetFactory.centerActorAt(flair,
						otherGamesButton.K() + otherGamesButton.J() - 20,
						otherGamesButton.M() + otherGamesButton.z() - 20);
		// Badge label on top of that circle
		badgeLabel = WidgetFactory.createLabel("0", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		// Scale the label and move it to the correct position
		WidgetFactory.setProgressValue(badgeLabel, 1.6f);
		WidgetFactory.centerActorAt(badgeLabel,
						otherGamesButton.K() + otherGamesButton.J() - 17,
						otherGamesButton.M() + otherGamesButton.z() - 17);
		// Group the avatar, name box and labels so the block can be positioned as one
		playerInfo = new Group();
		playerInfo.m0(0, 0, 1);
		// Frame behind the player avatar
		avatarButton = new Image(GameAssets.findRegion("btnAvatarMenu"));
		avatarButton.q0(125, 125);
		avatarButton.m0(0, 0, 10);
		// Create the image displaying on top of the frame
		avatarImage = new Image(GameAssets.findRegion(GameAssets.avatarName(0)));
		avatarImage.q0(108, 108);
		avatarImage.m0(avatarButton.L(1), avatarButton.N(1), 1);

		nameBox = new Image(GameAssets.findRegion("boxNameMenu"));
		nameBox.m0(145, -90, 8);
		// Create the "name" label on top of the name box
		nameLabel = WidgetFactory.createLabel("Pham Quoc Bao", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		// Resize the label and position it
		WidgetFactory.setProgressValue(nameLabel, 1.3f);
		nameLabel.H0(8);
		nameLabel.m0(nameBox.L(8), nameBox.N(1) + 65, 8);

		highScoreLabel = WidgetFactory.createLabel("pham quoc bao", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		highScoreLabel.u0(nameBox.J() - 20);
		highScoreLabel.H0(8);
		highScoreLabel.m0(nameBox.L(1), nameBox.N(1), 1);

		playerInfo.B0(avatarButton);
		playerInfo.B0(avatarImage);
		playerInfo.B0(nameBox);
		playerInfo.B0(nameLabel);
		playerInfo.B0(highScoreLabel);

		// Badge on the mission button showing the spin count
		spinCounter = new Group();
		// Give it a circle background
		Actor spinFlair = new Image(GameAssets.findRegion("circle"));
		WidgetFactory.scaleActor(spinFlair, 1.25f);
		// Create a label displaying the spin count
		Label spinCounterLabel = WidgetFactory.createLabel("0", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		// Resize the label and position it
		WidgetFactory.setProgressValue(spinCounterLabel, 1.6f);
		spinCounterLabel.m0(spinFlair.L(1), spinFlair.N(1), 1);
		// Add the circle and the label to the badge
		spinCounter.B0(spinFlair);
		spinCounter.B0(spinCounterLabel);
		spinCounter.m0(missionButton.L(18) - 40, missionButton.N(18) - 60, 1);

		// The game logo
		logo = new Image(GameAssets.findRegion("logo_maubinh_small"));
		// Position the logo on the top-left of the screen
		logo.l0(-App.width / 2 + 100, App.height / 2 - 180);

		// Animated character
		figure = new f.d.a.a(f.d.a.a.E0("figure"));
		// Position the character relative to the menu screen (the origin is at the center of the screen)
		figure.t.f().i(-180.0F, -App.height / 2 + 50);
		figure.B0(0, "animation", true);

		// Add the leaderboard UI
		Actor leaderboardScreen = new LeaderboardScreen();

		// Order of addition decides the drawing order
		B0(background);
		B0(startButton);
		B0(missionButton);
		B0(otherGamesButton);
		B0(flair); // Highlight for the otherGames button
		B0(badgeLabel);
		B0(figure);
		B0(leaderboardScreen); // We put the leaderboard on top of the character.
		B0(spinCounter);
		B0(menuButtons);
		B0(playerInfo);
		B0(logo);

		// Position the leaderboard below the logo
		leaderboardScreen.m0(logo.L(1),
						logo.N(4) - 350, 2);

		// LISTENERS
		startButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				GameController.instance.startGame();
				GameController.releaseInput();
			}
		});

		missionButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				GameController.instance.missionScreen.show();
				GameController.releaseInput();
			}
		});

		guideButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				WidgetFactory.playShowAnimation(GameController.instance.guidePanel);
				GameController.releaseInput();
			}
		});

		settingsButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				WidgetFactory.playShowAnimation(GameController.instance.settingsPanel);
				GameController.releaseInput();
			}
		});

		otherGamesButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				WidgetFactory.playShowAnimation(GameController.instance.otherGamesPanel);
				GameController.releaseInput();
			}
		});

		spinButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				GameController.instance.spinWheel.show();
				GameController.releaseInput();
			}
		});

		startButton.j0(1);
		// Looping scale action; it is created here but not attached to any actor
		Actions.i(Actions.z(Actions.w(1.05F, 1.05F, 0.5F), Actions.w(0.9F, 0.9F, 0.5F)));

		// Open the gift screen when pressing the gift button
		giftButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				GameController.instance.giftScreen.open();
				GameController.releaseInput();
			}
		});

		// Open the avatarScreen when pressing user avatar image
		avatarImage.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				GameController.instance.avatarScreen.open();
				GameController.releaseInput();
			}
		});

		// Open the store page when pressing rate button
		rateButton.m(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				GameController.releaseInput();
				App.adService.openStoreLink();
			}
		});

	}

	public void updateHighScore () {
		WidgetFactory.updateLabelTextWithProgress(highScoreLabel, GameUtils.formatMoney(Long.parseLong(SaveData.Settings.getString("HighScore"))), 1f);
	}

	public void onResume () {
		LeaderboardScreen.instance.refreshRanking();
		GameController.instance.missionScreen.hide();
		WidgetFactory.playFadeInAnimation(this);
		GameController.instance.giftScreen.refresh();
	}

	public void setSpinCount (int spinCount) {
		if (spinCount == 0) {
			N0(spinCounter);
		} else {
			B0(spinCounter);
			Label lb = (Label) spinCounter.L0().get(1);
			lb.M0(spinCount + "");
		}
	}

	// Loads the player info stored in the local storage
	public void loadPlayerInfo () {
		Preferences prefs = SaveData.Settings;
		nameLabel.M0(prefs.getString("PlayerName"));
		// Update the avatarImage
		WidgetFactory.setListBackground(avatarImage, GameAssets.findRegion(GameAssets.avatarName(prefs.h("PlayerAvatar"))));
		// Set the highscore label
		updateHighScore();
	}

	public void layoutElements () {
		playerInfo.l0(-App.width / 2 + 45, -App.height / 2 + 135);
		background.q0(App.width, App.height);
		background.m0(0, 0, 1);
		menuButtons.l0(0, -App.height / 2);
		footer.u0(App.width);
		footer.m0(0, 0, 4);
		guideButton.m0(App.width / 2 - 320, 57, 1);
		settingsButton.m0(App.width / 2 - 55, 57, 1);
		giftButton.m0(330, 70, 1);
		giftHighlight.m0(giftButton.L(8),
						giftButton.N(2), 1);
		rateButton.m0(-330, 70, 1);
		spinButton.m0(0, 0, 4);
		Actor spinAnchor = spinButton;
		Vector2 spinPosition = new Vector2(spinButton.L(1), spinButton.N(1));
		spinAnchor.W(spinPosition);
		figure.t.f().i(-220.0F, spinPosition.o + 20);
	}

	public void onStartAction () {
		if (!GameController.inputEnabled) {
			return;
		}
		FadeOverlay.fadeInOverlay();
		WidgetFactory.playShowAnimation(GameController.instance.startPanel);
		App.adService.showAd();
		GameController.releaseInput();
	}

	public void drawParticles (Batch batch) {
		batch.I(H().Y().f_4);
		for (ParticleEffect fxSlide: particles) {
			fxSlide.Q(Gdx.b.d());
			fxSlide.i(batch);
		}
	}

	@Override
	public void t (Batch batch, float parentAlpha) {
		super.t(batch, parentAlpha);
		drawParticles(batch);
	}
}
