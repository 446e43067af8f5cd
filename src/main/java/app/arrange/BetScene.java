/*
 * Builds a popup of three reward slots stacked in a panel that sits just above the main menu's
 * gift button. Each slot has a circle marker that shows only while its reward can be taken.
 * updateBoxes works out all three markers from the daily gift screen, the card-choice scene and
 * the platform's online state, then copies the result onto the main menu's gift highlight.
 * Clicking a slot goes to onBoxClicked with the slot's index, and clicking the full-screen
 * background closes the popup. The constructor reads GameController.instance, so the main menu,
 * daily gift screen and card-choice scene must already exist.
 */
package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.platform.AdService;
import app.platform.App;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import game.input.listener.SingleClickListener;
import game.ui.helpers.WidgetFactory;

public class BetScene extends Group {

   public Image background;
   public Image boxPanel;

   public Image[] boxes;

   public Group boxContainer;

   public float boxSpacing;

   public BetScene() {

      background = new Image();
      background.setSize(App.defaultWidth, App.defaultHeight);
      background.setPosition(0,0, Align.center);

      boxContainer = new Group();
      boxContainer.setPosition(370,-430);

      boxPanel = new Image(GameAssets.findRegion("smallBox"));
      boxPanel.setPosition(0,0,Align.bottom);
      // Each slot gets a third of the panel height; with a panel 300 high, the slots are 100 tall
      // and start at y 0, 100 and 200.
      boxSpacing = boxPanel.getHeight()/3;

      addActor(background);
      addActor(boxContainer);
      boxes = new Image[3];
      boxContainer.addActor(boxPanel);
      // Slot i is an invisible hit area whose marker sits at the slot's top-left corner and is
      // stored in boxes[i], so index 0 is the bottom slot.
      for(int i = 0; i < 3; i++){
         Actor box = new Image();
         box.setSize(boxPanel.getWidth(),boxSpacing );
         box.setPosition(0,i*boxSpacing,Align.bottom);
         boxContainer.addActor(box);

         Image purple = new Image(GameAssets.findRegion("circle"));
         WidgetFactory.scaleActor(purple, .5f);
         boxes[i] = purple;
         purple.setPosition(box.getX(Align.left), box.getY(Align.top),Align.left);
         boxContainer.addActor(purple);
         // Copied into a final local so each anonymous listener keeps its own slot index.
         final int index = i;
         box.addListener(new SingleClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
               onBoxClicked(index);
            }
         });
      }

      // The background is added before the container, so it lies under the slots and only clicks
      // outside them close the popup.
      background.addListener(new SingleClickListener(){
         @Override
         public void clicked(InputEvent event, float x, float y) {
            if (!GameController.inputEnabled) return;
            SoundManager.instance.playButtonClick();
            close();
            GameController.delayInput();
         }
      });

      // layoutBoxes replaces the placeholder container position with one taken from the gift
      // button.
      layoutBoxes();
      updateBoxes();
   }

   public void updateBoxes(){
      // All markers are hidden first, so each call rebuilds visibility from the current conditions
      // alone.
      hideBoxes();
      if(GameController.instance.dailyGiftScreen.canClaimToday()){
         boxes[0].setVisible(true);
      }
      if (GameController.instance.chooseCardScene.isRewardTime()){
         boxes[1].setVisible(true);
      }
      if(App.bridge.isOnline()){
         boxes[2].setVisible(true);
      }
      // The gift highlight shows only while at least one marker is visible.
      GameController.instance.mainMenuScreen.giftHighlight.setVisible(hasClaimableBox());
   }

   public boolean hasClaimableBox(){
      for(Image box: boxes){
         if(box.isVisible()) return true;
      }
      return false;
   }

   public void close(){
      // Refreshing after the fade keeps the menu highlight in line with the current reward state.
      WidgetFactory.playFadeOutAnimation(this);
      updateBoxes();

   }

   public void hideBoxes(){
      for(Image box: boxes){
         box.setVisible(false);
      }
   }

   public void open(){
      // Markers are recomputed on each open, since conditions such as the hour or online state may
      // have changed.
      WidgetFactory.playFadeInAnimation(this);
      updateBoxes();
   }

   public void layoutBoxes(){
      background.setSize(App.defaultWidth, App.defaultHeight);
      background.setPosition(0,0, Align.center);
      Actor target = GameController.instance.mainMenuScreen.giftButton;
      // The top-middle of the gift button in its own coordinates is converted in place to stage
      // coordinates, and the container's origin is set there.
      Vector2 topMiddle =  new Vector2(target.getWidth()/2, target.getHeight());
      target.localToStageCoordinates(topMiddle);
      boxContainer.setPosition(topMiddle.x,topMiddle.y);
   }

   /**
    * Each branch checks the input gate itself and calls delayInput afterwards; an index outside 0
    * to 2 does nothing.
    */
   public void onBoxClicked(int index){

      if(index == 0){
         if (!GameController.inputEnabled) return;
         SoundManager.instance.playButtonClick();
         FadeOverlay.fadeInOverlay();
         GameController.instance.dailyGiftScreen.onShow();
         GameController.delayInput();
      }else if (index == 1){
         if (!GameController.inputEnabled) return;
         SoundManager.instance.playButtonClick();
         FadeOverlay.fadeInOverlay();
         GameController.instance.chooseCardScene.refresh();
         GameController.delayInput();
      }else if (index == 2){
         if (!GameController.inputEnabled) return;
         SoundManager.instance.playButtonClick();
         // Offline, only the click sound plays. Coins are added only when the ad listener reports
         // rewarded as true, after which the markers are recomputed through the controller's
         // betScene.
         if (App.bridge.isOnline()) {
            App.bridge.showRewardedVideo(new AdService.AdResultListener() {
               @Override
               public void onResult(boolean rewarded) {
                  if (rewarded) {
                     GameController.instance.addScore(GameKeys.defaultCoinReward);
                     GameController.instance.betScene.updateBoxes();
                  }
               }
            });
         } 
         GameController.delayInput();
      }

   }






}
