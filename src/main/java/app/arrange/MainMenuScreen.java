/*
 * Builds the main menu as a scene2d Group laid out around its own origin. It holds a background, a
 * column of three large buttons, a bottom bar of smaller buttons, the player's avatar and name
 * block, a mission badge, a logo, an animated Spine figure and a LeaderboardScreen. The
 * constructor runs buildLayout, loadPlayerInfo, createParticles and layoutElements in that order:
 * the later steps read actors the earlier ones create, and layoutElements replaces several
 * positions that buildLayout set. Every click listener, and onStartAction, returns early while
 * GameController.inputEnabled is false and calls delayInput. Particle effects are drawn after the
 * children, so they appear on top of them.
 */
package app.arrange;

import app.platform.App;
import app.assets.GameAssets;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import game.data.settings.SaveData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.ui.actor.SpineActor;
import game.ui.helpers.GameUtils;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Align;

public class MainMenuScreen extends Group {

	public Image background;
	/**
	 * The origin of this group is moved to the screen's bottom edge, so the y values of its
	 * children are heights above the bottom.
	 */
	public Group menuButtons;
	public Group playerInfo;

	public Button startButton;
	public Button otherGamesButton;
	public Button missionButton;
	public Label badgeLabel;

	public Image footer;

	/**
	 * Child 0 is the circle and child 1 is the count label; setMissionBadgeCount reads the label
	 * by that index.
	 */
	public Group missionBadge;
	public Label highScoreLabel;
	public Label nameLabel;
	public Image nameBox;
	public Image avatarButton;
	public Image avatarImage;

	public Button guideButton;
	public Button settingsButton;
	public Button rateButton;
	public Button giftButton;
	public Image giftHighlight;
	public Button spinButton;

	public SpineActor figure;

	public Image logo;

	/**
	 * The star effect is added immediately, and the three button effects are added later by timer
	 * tasks; only effects in this array are updated and drawn.
	 */
	public Array<ParticleEffect> particles;

	public MainMenuScreen () {
		// buildLayout must come first: loadPlayerInfo writes into nameLabel and avatarImage, and
		// createParticles reads the positions of the three menu buttons.
		buildLayout();
		loadPlayerInfo();
		createParticles();
		layoutElements();
	}

	public void createParticles () {
		particles = new Array<>();
		ParticleEffect star = new ParticleEffect();
		star.load(Gdx.files.internal("Particle/star.p"),
						Gdx.files.internal("Particle/"));
		particles.add(star);
		// The star is placed 250 units right of the left edge and 100 below the top, taking the
		// origin as the screen center.
		star.setPosition(-App.defaultWidth / 2 + 250, App.defaultHeight / 2 - 100);

		// Each pass loads one slide effect and offsets it to the left of the center of one menu
		// button: start for i = 0, mission for 1, other games for 2.
		for (int i = 0; i < 3; i++) {
			ParticleEffect slide = new ParticleEffect();
			slide.load(Gdx.files.internal("Particle/buttonSlide01.p"),
							Gdx.files.internal("Particle/"));
			slide.scaleEffect(2.3F);
			if (i == 0) {
				slide.setPosition(startButton.getX(Align.center) - 100,
								startButton.getY(Align.center) - 20);
			} else if (i == 1) {
				slide.setPosition(missionButton.getX(Align.center) - 130,
								missionButton.getY(Align.center) - 5);
			} else if (i == 2) {
				slide.setPosition(otherGamesButton.getX(Align.center) - 130,
								otherGamesButton.getY(Align.center));
			}
			// Each button effect starts 2.5 seconds after the previous one
			Timer.schedule(new Timer.Task() {
				@Override
				public void run () {
					particles.add(slide);
				}
			}, i * 2.5f);
		}
	}

	public void buildLayout () {

		background = new Image(GameAssets.loadTextureRegion("UI/backgroundStart.jpg"));
		background.setSize(App.defaultWidth, App.defaultHeight);
		WidgetFactory.centerActorAt(background, 0, 0);

		startButton = WidgetFactory.createButton(GameAssets.findRegion("btnBatDauMenu"));
		// The start button's right edge sits 20 units inside the background's right edge at y =
		// 290; the mission and other-games buttons share its center x at y = 45 and y = -190,
		// which forms a column.
		startButton.setPosition(background.getX(Align.right) - 20, 290, Align.right);

		missionButton = WidgetFactory.createButton(GameAssets.findRegion("btnNhiemVu"));
		missionButton.setPosition(startButton.getX(Align.center), 45, Align.center);

		otherGamesButton = WidgetFactory.createButton(GameAssets.findRegion("btnGameKhac"));
		otherGamesButton.setPosition(startButton.getX(Align.center), -190, Align.center);

		menuButtons = new Group();
		menuButtons.setPosition(0, -App.defaultHeight / 2);

		footer = new Image(GameAssets.findRegion("footer"));
		footer.setPosition(0, 0, Align.bottom);

		guideButton = WidgetFactory.createButton(GameAssets.findRegion("btnGuide"));
		// layoutElements later overwrites the positions of the guide, rate, gift, settings and
		// spin buttons, so these values only hold between the two calls.
		guideButton.setPosition(-663, 63, Align.center);
		rateButton = WidgetFactory.createButton(GameAssets.findRegion("btnRate"));
		rateButton.setPosition(-380, 63, Align.center);
		giftButton = WidgetFactory.createButton(GameAssets.findRegion("btnGift"));
		giftButton.setPosition(380, 63, Align.center);
		giftHighlight = new Image(GameAssets.findRegion("circle"));
		WidgetFactory.scaleActor(giftHighlight, 0.6f);
		settingsButton = WidgetFactory.createButton(GameAssets.findRegion("btnCaiDat"));
		settingsButton.setPosition(663, 63, Align.center);
		spinButton = WidgetFactory.createButton(GameAssets.findRegion("btnSpinMenu"));
		spinButton.setPosition(0, 0, Align.bottom);

		menuButtons.addActor(footer);
		menuButtons.addActor(guideButton);
		menuButtons.addActor(rateButton);
		menuButtons.addActor(giftButton);
		menuButtons.addActor(settingsButton);
		menuButtons.addActor(spinButton);
		menuButtons.addActor(giftHighlight);

		// Circle on the upper right corner of the "otherGames" button
		Actor flair = new Image(GameAssets.findRegion("circle"));
		flair.setScale(1.25f);
		// Both the flair and badgeLabel are inset from the other-games button's top-right corner
		// (20 and 17 units), so they depend on that button already being positioned.
		WidgetFactory.centerActorAt(flair,
						otherGamesButton.getX() + otherGamesButton.getWidth() - 20,
						otherGamesButton.getY() + otherGamesButton.getHeight() - 20);
		// Badge label on top of that circle
		badgeLabel = WidgetFactory.createLabel("0", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		// Scale the label and move it to the correct position
		WidgetFactory.setFontScale(badgeLabel, 1.6f);
		WidgetFactory.centerActorAt(badgeLabel,
						otherGamesButton.getX() + otherGamesButton.getWidth() - 17,
						otherGamesButton.getY() + otherGamesButton.getHeight() - 17);
		// Group the avatar, name box and labels so the block can be positioned as one
		playerInfo = new Group();
		playerInfo.setPosition(0, 0, Align.center);
		// Frame behind the player avatar
		avatarButton = new Image(GameAssets.findRegion("btnAvatarMenu"));
		avatarButton.setSize(125, 125);
		// The 125-unit frame hangs down and to the right of the group's origin; the 108-unit
		// avatar centered on it leaves an 8.5-unit border on each side.
		avatarButton.setPosition(0, 0, Align.topLeft);
		// Create the image displaying on top of the frame
		avatarImage = new Image(GameAssets.findRegion(GameAssets.avatarName(0)));
		avatarImage.setSize(108, 108);
		avatarImage.setPosition(avatarButton.getX(Align.center), avatarButton.getY(Align.center), Align.center);

		nameBox = new Image(GameAssets.findRegion("boxNameMenu"));
		// The name box's left edge starts at x = 145, clear of the 125-wide frame, with its
		// vertical center 90 below the origin.
		nameBox.setPosition(145, -90, Align.left);
		// Create the "name" label on top of the name box
		nameLabel = WidgetFactory.createLabel("Pham Quoc Bao", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		// Resize the label and position it
		WidgetFactory.setFontScale(nameLabel, 1.3f);
		nameLabel.setAlignment(Align.left);
		// The name line is anchored 65 units above the name box's center, and the score label is
		// centered in the box with a width 20 narrower than it.
		nameLabel.setPosition(nameBox.getX(Align.left), nameBox.getY(Align.center) + 65, Align.left);

		// The initial texts are replaced during construction by loadPlayerInfo and
		// updateHighScore.
		highScoreLabel = WidgetFactory.createLabel("pham quoc bao", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		highScoreLabel.setWidth(nameBox.getWidth() - 20);
		highScoreLabel.setAlignment(Align.left);
		highScoreLabel.setPosition(nameBox.getX(Align.center), nameBox.getY(Align.center), Align.center);

		playerInfo.addActor(avatarButton);
		playerInfo.addActor(avatarImage);
		playerInfo.addActor(nameBox);
		playerInfo.addActor(nameLabel);
		playerInfo.addActor(highScoreLabel);

		// Badge on the mission button showing the count of missions to claim
		missionBadge = new Group();
		// Give it a circle background
		Actor missionBadgeCircle = new Image(GameAssets.findRegion("circle"));
		WidgetFactory.scaleActor(missionBadgeCircle, 1.25f);
		// Create a label displaying that count
		Label missionBadgeLabel = WidgetFactory.createLabel("0", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
		// Resize the label and position it
		WidgetFactory.setFontScale(missionBadgeLabel, 1.6f);
		missionBadgeLabel.setPosition(missionBadgeCircle.getX(Align.center), missionBadgeCircle.getY(Align.center), Align.center);
		// Add the circle and the label to the badge
		missionBadge.addActor(missionBadgeCircle);
		missionBadge.addActor(missionBadgeLabel);
		// The badge is centered 40 units left of and 60 units below the mission button's top-right
		// corner.
		missionBadge.setPosition(missionButton.getX(Align.topRight) - 40, missionButton.getY(Align.topRight) - 60, Align.center);

		// The game logo
		logo = new Image(GameAssets.findRegion("logo_maubinh_small"));
		// Position the logo on the top-left of the screen
		logo.setPosition(-App.defaultWidth / 2 + 100, App.defaultHeight / 2 - 180);

		// Animated character
		figure = new SpineActor(SpineActor.loadSkeletonData("figure"));
		// Position the character relative to the menu screen (the origin is at the center of the screen)
		figure.skeleton.getRootBone().setPosition(-180.0F, -App.defaultHeight / 2 + 50);
		// The root-bone position set just above is replaced in layoutElements, which aligns the
		// figure with the spin button.
		figure.setAnimation(0, "animation", true);

		// Add the leaderboard UI
		Actor leaderboardScreen = new LeaderboardScreen();

		// Order of addition decides the drawing order
		addActor(background);
		addActor(startButton);
		addActor(missionButton);
		addActor(otherGamesButton);
		addActor(flair); // Highlight for the otherGames button
		addActor(badgeLabel);
		addActor(figure);
		addActor(leaderboardScreen); // We put the leaderboard on top of the character.
		addActor(missionBadge);
		// The bottom bar, the player block and the logo are added after the figure and the
		// leaderboard, so they draw over them.
		addActor(menuButtons);
		addActor(playerInfo);
		addActor(logo);

		// Position the leaderboard below the logo
		leaderboardScreen.setPosition(logo.getX(Align.center),
						logo.getY(Align.bottom) - 350, Align.top);

		// LISTENERS
		startButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				// Unlike most buttons here, this one opens no fade overlay and hands control
				// straight to the controller's onContinue.
				GameController.instance.onContinue();
				GameController.delayInput();
			}
		});

		missionButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				GameController.instance.missionScreen.refresh();
				GameController.delayInput();
			}
		});

		guideButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				WidgetFactory.playShowAnimation(GameController.instance.rulesScreen);
				GameController.delayInput();
			}
		});

		settingsButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				WidgetFactory.playShowAnimation(GameController.instance.settingsPopup);
				GameController.delayInput();
			}
		});

		otherGamesButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				WidgetFactory.playShowAnimation(GameController.instance.promoScreen);
				GameController.delayInput();
			}
		});

		spinButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				GameController.instance.wheelScreen.open();
				GameController.delayInput();
			}
		});

		// A centered origin would make any scale action on this button grow and shrink around its
		// middle.
		startButton.setOrigin(Align.center);
		// Looping scale action; it is created here but not attached to any actor
		Actions.forever(Actions.sequence(Actions.scaleTo(1.05F, 1.05F, 0.5F), Actions.scaleTo(0.9F, 0.9F, 0.5F)));

		// Open the gift screen when pressing the gift button
		giftButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				// The gift button opens betScene without first fading in the overlay.
				GameController.instance.betScene.open();
				GameController.delayInput();
			}
		});

		// Open the avatarScreen when pressing user avatar image
		avatarImage.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				FadeOverlay.fadeInOverlay();
				GameController.instance.playerInfoPopup.open();
				GameController.delayInput();
			}
		});

		// Open the store page when pressing rate button
		rateButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				if (!GameController.inputEnabled) {
					return;
				}
				SoundManager.instance.playButtonClick();
				GameController.delayInput();
				App.bridge.rateApp();
			}
		});

	}

	public void updateHighScore () {
		// The high score is stored as a string and parsed with Long.parseLong, which throws
		// NumberFormatException if the stored text is not a decimal long.
		WidgetFactory.updateLabelTextWithScale(highScoreLabel, GameUtils.formatMoney(Long.parseLong(SaveData.instance.prefs.getString("HighScore"))), 1f);
	}

	public void onResume () {
		// The leaderboard is reached through its static instance; the missions and betScene are
		// reached through the controller, so these objects must exist before the menu resumes.
		LeaderboardScreen.instance.refreshRanking();
		GameController.instance.missionScreen.refreshAll();
		WidgetFactory.playFadeInAnimation(this);
		GameController.instance.betScene.updateBoxes();
	}

	public void setMissionBadgeCount (int badgeCount) {
		// A count of 0 removes the badge, and any other value, negative included, shows it with
		// that number.
		if (badgeCount == 0) {
			removeActor(missionBadge);
		} else {
			// In scene2d, addActor first detaches an actor from its current parent, so re-adding
			// moves the badge to the end of the child list, where it draws above the bottom bar
			// and the player block.
			addActor(missionBadge);
			// Index 1 is the label because the circle was added to the badge first.
			Label lb = (Label) missionBadge.getChildren().get(1);
			lb.setText(badgeCount + "");
		}
	}

	// Loads the player info stored in the local storage
	public void loadPlayerInfo () {
		Preferences prefs = SaveData.instance.prefs;
		nameLabel.setText(prefs.getString("PlayerName"));
		// Update the avatarImage
		WidgetFactory.setImage(avatarImage, GameAssets.findRegion(GameAssets.avatarName(prefs.getInteger("PlayerAvatar"))));
		// Set the highscore label
		updateHighScore();
	}

	public void layoutElements () {
		// The block sits 45 right of the left edge and 135 above the bottom; since the 125-unit
		// frame hangs below the block's origin, the frame ends 10 units above the screen's bottom.
		playerInfo.setPosition(-App.defaultWidth / 2 + 45, -App.defaultHeight / 2 + 135);
		background.setSize(App.defaultWidth, App.defaultHeight);
		background.setPosition(0, 0, Align.center);
		menuButtons.setPosition(0, -App.defaultHeight / 2);
		footer.setWidth(App.defaultWidth);
		footer.setPosition(0, 0, Align.bottom);
		// The guide and settings buttons are placed from the right edge (320 and 55 units in),
		// while gift and rate mirror each other at x = 330 and x = -330.
		guideButton.setPosition(App.defaultWidth / 2 - 320, 57, Align.center);
		settingsButton.setPosition(App.defaultWidth / 2 - 55, 57, Align.center);
		giftButton.setPosition(330, 70, Align.center);
		// The highlight circle is centered on the gift button's top-left corner.
		giftHighlight.setPosition(giftButton.getX(Align.left),
						giftButton.getY(Align.top), Align.center);
		rateButton.setPosition(-330, 70, Align.center);
		spinButton.setPosition(0, 0, Align.bottom);
		Vector2 spinPosition = new Vector2(spinButton.getX(Align.center), spinButton.getY(Align.center));
		// The spin button's center is run through its localToStageCoordinates; the resulting y
		// plus 20 becomes the figure's root-bone y, with x fixed at -220.
		spinButton.localToStageCoordinates(spinPosition);
		figure.skeleton.getRootBone().setPosition(-220.0F, spinPosition.y + 20);
	}

	/**
	 * Shows the exit popup behind the overlay and requests an interstitial, subject to the same
	 * input gate as the buttons.
	 */
	public void onStartAction () {
		if (!GameController.inputEnabled) {
			return;
		}
		FadeOverlay.fadeInOverlay();
		WidgetFactory.playShowAnimation(GameController.instance.exitPopup);
		App.bridge.showInterstitial();
		GameController.delayInput();
	}

	public void drawParticles (Batch batch) {
		// The batch is switched to the stage camera's projection so that effect positions share
		// the stage's coordinate space.
		batch.setProjectionMatrix(getStage().getCamera().combined);
		for (ParticleEffect fxSlide: particles) {
			// Each effect advances by the frame's delta time only inside draw, so effects stay
			// frozen whenever the menu is not drawn.
			fxSlide.update(Gdx.graphics.getDeltaTime());
			fxSlide.draw(batch);
		}
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		// Drawing the particles after the children puts them over every menu actor.
		super.draw(batch, parentAlpha);
		drawParticles(batch);
	}
}
