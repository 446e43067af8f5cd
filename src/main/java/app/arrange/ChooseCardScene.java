/*
 * Runs the twice-a-day gift panel, where remainCard mirrors a stored count under
 * GameKeys.dailyGiftKey: 2 means the noon gift is still pending, 1 the evening gift, and 0 none
 * left today. updateState drops gifts whose hour window has passed, saves the count, picks the
 * message and refreshes the bet scene's markers. act calls tickTimer every frame, and once a
 * second it rewrites the countdown and shows the claim button during the matching hour. Claiming
 * adds score, lowers the stored count and runs updateState again. refresh shows the panel, and
 * onExit hides it along with the fade overlay.
 */
package app.arrange;

import app.assets.GameAssets;
import app.constants.GameKeys;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import game.data.settings.SaveData;
import game.input.listener.SingleClickListener;
import game.ui.helpers.WidgetFactory;

import java.util.Calendar;
import java.util.Date;

public class ChooseCardScene extends Group {
   public int remainCard;
   public Image imageBox;

   public Label titleLabel, messageLabel,  timerLabel;
   public TextButton claimButton;

   public Button exitButton;

   public float elapsed;

   public ChooseCardScene() {
      // Starting at 1 makes the first tickTimer call update the countdown at once instead of a
      // second later.
      elapsed = 1f;

      buildUi();
      addChildren();
      addListeners();
      updateState();
   }

   public void addChildren(){
      addActor(imageBox);
      addActor(exitButton);
      addActor(titleLabel);
      addActor(claimButton);
      addActor(messageLabel);
      addActor(timerLabel);
   }

   public void addListeners(){
      claimButton.addListener(new SingleClickListener(){
         @Override
         public void clicked(InputEvent event, float x, float y) {
            if (!GameController.inputEnabled) return;
            SoundManager.instance.playButtonClick();
            claimReward();
            GameController.delayInput();

         }
      });

      exitButton.addListener(new SingleClickListener(){
         @Override
         public void clicked(InputEvent event, float x, float y) {
            if (!GameController.inputEnabled) return;
            SoundManager.instance.playButtonClick();
            onExit();
            GameController.delayInput();
         }
      });
   }

   public void onClaim(){
      // The guard stops the text from being rewritten every second while the button already shows;
      // updateState hides the button again.
      if(claimButton.isVisible()) return;
      claimButton.setVisible(true);
      messageLabel.setText("Nh\u1EA5n n\u00FAt \u1EDF d\u01B0\u1EDBi \u0111\u1EC3 nh\u1EADn qu\u00E0!");
      timerLabel.setText("00:00");
   }

   /**
    * Besides returning its answer, this writes the countdown to timerLabel. The target is today's
    * noon or evening hour, on the hour, for a count of 2 or 1; otherwise it is tomorrow's noon
    * hour.
    */
   public boolean isRewardTime(){
      Date now = Calendar.getInstance().getTime();

      Calendar nextDate = Calendar.getInstance();
      if(remainCard == 2){
         nextDate.set(Calendar.HOUR_OF_DAY,GameKeys.noonGiftHour);
      }else if (remainCard == 1){
         nextDate.set(Calendar.HOUR_OF_DAY,GameKeys.eveningGiftHour);
      }else{
         nextDate.add(Calendar.DATE,1);
         nextDate.set(Calendar.HOUR_OF_DAY,GameKeys.noonGiftHour);
      }
      nextDate.set(Calendar.MINUTE,0);
      nextDate.set(Calendar.SECOND,0);
      timerLabel.setText(formatCountdown(nextDate.getTime()));



      // The answer uses the stored count rather than remainCard, and compares only the hour, not
      // the minutes.
      if(now.getHours() == GameKeys.noonGiftHour && SaveData.instance.prefs.getInteger(GameKeys.dailyGiftKey) == 2)return true;
      if(now.getHours() == GameKeys.eveningGiftHour && SaveData.instance.prefs.getInteger(GameKeys.dailyGiftKey) == 1)return true;
      return false;
   }

   public final void buildUi() {
      imageBox = new Image(GameAssets.findRegion("imgBox"));
      imageBox.setSize(imageBox.getWidth()*1.25f,imageBox.getHeight()*1.25f);
      WidgetFactory.centerActorAt(imageBox,0,0);

      exitButton = WidgetFactory.createButton(GameAssets.findRegion("btnExit"));
      exitButton.setScale(1.25f);
      // Centers the exit button 20 units inside the image box's top-right corner.
      WidgetFactory.centerActorAt(exitButton, imageBox.getX()+imageBox.getWidth() -20 , imageBox.getY()+imageBox.getHeight() -20);

      titleLabel = WidgetFactory.createLabel("QU\u00c0 T\u1eb6NG H\u00c0NG NG\u00c0Y (12h-13h, 19h-20h)",  GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
      WidgetFactory.setFontScale(titleLabel, 2f);
      titleLabel.setPosition(0,imageBox.getY(Align.top)-50,Align.top);

      messageLabel = WidgetFactory.createLabel("B\u1EA1n \u0111\u00E3 nh\u1EADn qu\u00E0!",GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
      WidgetFactory.setFontScale(messageLabel, 3f);
      WidgetFactory.centerActorAt(messageLabel, 0,120);



      claimButton = WidgetFactory.createTextButton("Nh\u1EADn th\u01B0\u1EDFng",1.5f, Color.WHITE, GameAssets.findRegion("btnYellow"), GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
      WidgetFactory.scaleActor(claimButton, 1.75f);
      claimButton.setPosition(0, -280, Align.center);

      timerLabel = WidgetFactory.createLabel("", GameAssets.getFont("Fonts/Saira_ExtraBold.fnt"));
      timerLabel.setPosition(0,-50,Align.center);
      timerLabel.setColor(Color.YELLOW);
      WidgetFactory.setFontScale(timerLabel, 3f);
   }

   /**
    * Whole seconds from now to the target, truncated toward zero; the result is negative once the
    * target has passed.
    */
   public long secondsUntil(Date target) {
      Date now = Calendar.getInstance().getTime();
      return (target.getTime() - now.getTime())/1000;
   }

   public String formatCountdown(Date target) {
      long s = secondsUntil(target);
      // A past target shows two fields, while formatSeconds always gives three.
      if (s < 0) return "00:00";

      return formatSeconds(s);
   }
   /**
    * Example: 3725 seconds gives h 1, m 125 / 60 = 2 and sec 5, so "01:02:05"; more than 99 hours
    * prints with extra digits.
    */
   public String formatSeconds(long s) {
      int h = (int) (s / 3600);
      int m = (int) (s % 3600 / 60);
      int sec = (int) (s % 60);

      return String.format("%02d:%02d:%02d", h, m, sec);
   }

   public void refresh(){
      WidgetFactory.playShowAnimation(this);
      updateState();
   }

   public void updateState(){
      // The claim button stays hidden until tickTimer finds the claim hour.
      claimButton.setVisible(false);
      Preferences prefs = SaveData.instance.prefs;
      remainCard = prefs.getInteger(GameKeys.dailyGiftKey);
      int minute = Calendar.getInstance().getTime().getMinutes();
      int hour = Calendar.getInstance().getTime().getHours();
      // A gift whose time window has already passed today is dropped.
      if((hour > GameKeys.noonGiftHour || (hour == GameKeys.noonGiftHour&&minute>GameKeys.maxMinutes) )&& remainCard == 2 ){
         remainCard -= 1;
      }
      if((hour > GameKeys.eveningGiftHour || (hour == GameKeys.eveningGiftHour&&minute>GameKeys.maxMinutes) )&& remainCard == 1 ){
         remainCard -= 1;
      }

      // Saving here makes the dropped gifts stick for later reads of the stored count, including
      // those in isRewardTime and tickTimer.
      prefs.putInteger(GameKeys.dailyGiftKey, remainCard);
      prefs.flush();
      // At zero or below the method returns before refreshing the bet scene's markers.
      if(remainCard <= 0 ){
         messageLabel.setText("H\u1EBFt l\u01B0\u1EE3t r\u1ED3i, \u0111\u1EE3i ng\u00E0y mai nh\u00E9!");
         return;
      }else if (remainCard == 1){
         messageLabel.setText("Nh\u1EADn qu\u00E0 v\u00E0o l\u00FAc 8h t\u1ED1i nh\u00E9!");
      }else if (remainCard == 2){
         messageLabel.setText("Nh\u1EADn qu\u00E0 v\u00E0o l\u00FAc 12h tr\u01B0a nh\u00E9!");
      }
      // The null check lets this run before the controller's betScene has been set.
      if(GameController.instance.betScene != null){
         GameController.instance.betScene.updateBoxes();
      }
   }

   public void tickTimer(){
      // Only an exact 0 stops the timer.
      if(remainCard == 0) return;
      // Refresh the countdown once per second.
      elapsed += Gdx.graphics.getDeltaTime();
      if( elapsed < 1 ) return;
      // The counter restarts at 0 and drops any overshoot, so updates come slightly more than a
      // second apart.
      elapsed = 0;


      Date now = Calendar.getInstance().getTime();

      // Picks the same target as isRewardTime.
      Calendar nextDate = Calendar.getInstance();
      if(remainCard == 2){
         nextDate.set(Calendar.HOUR_OF_DAY,GameKeys.noonGiftHour);
      }else if (remainCard == 1){
         nextDate.set(Calendar.HOUR_OF_DAY,GameKeys.eveningGiftHour);
      }else{
         nextDate.add(Calendar.DATE,1);
         nextDate.set(Calendar.HOUR_OF_DAY,GameKeys.noonGiftHour);
      }
      nextDate.set(Calendar.MINUTE,0);
      nextDate.set(Calendar.SECOND,0);
      timerLabel.setText(formatCountdown(nextDate.getTime()));



      // Shows the claim button during the whole matching hour while the stored count still shows
      // that gift as pending; a claim lowers the count, so the condition then fails.
      if(now.getHours() == GameKeys.noonGiftHour && SaveData.instance.prefs.getInteger(GameKeys.dailyGiftKey) == 2){
         onClaim();
      }else if(now.getHours() == GameKeys.eveningGiftHour && SaveData.instance.prefs.getInteger(GameKeys.dailyGiftKey) == 1){
         onClaim();
      }

   }

   /**
    * Example: a stored 2 claimed during the noon hour is saved as 1 before updateState checks the
    * windows again and hides the button.
    */
   public void claimReward(){
      Preferences prefs = SaveData.instance.prefs;
      GameController.instance.addScore(GameKeys.dailyGiftReward);
      // The count is read again from storage rather than taken from remainCard.
      remainCard = prefs.getInteger(GameKeys.dailyGiftKey);
      remainCard -= 1;
      prefs.putInteger(GameKeys.dailyGiftKey, remainCard);
      prefs.flush();
      updateState();
   }

   public void onExit(){
      // Undoes the overlay that BetScene fades in when it opens this panel.
      FadeOverlay.fadeOutOverlay();
      WidgetFactory.playHideAnimation(this);
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      // Runs after the children have acted, so the countdown follows the frame's delta.
      tickTimer();
   }

}
