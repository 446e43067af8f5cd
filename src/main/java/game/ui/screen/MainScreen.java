/*
 * Owns the main game stage, drawn with a Spine two-color batch through an extend viewport, and a
 * static camera that other code can reach. setupStage must run before the screen is used: it loads
 * the UI assets, adds the game table, applies the daily preference reset and defaults, and then
 * adds the GameController. resize copies the viewport's world size into App and passes the change
 * on to the controller's screens and the table layout.
 */
package game.ui.screen;

import app.assets.GameAssets;
import app.daily.DailyPrefs;
import app.game.controller.GameController;
import app.game.controller.GameTableScreen;
import app.game.controller.SoundManager;
import app.platform.App;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.esotericsoftware.spine.utils.TwoColorPolygonBatch;

public class MainScreen extends ScreenAdapter{
   public static OrthographicCamera camera;
   public Batch batch;

   public Stage stage;

   public MainScreen(){
      batch = new TwoColorPolygonBatch(20000);
      camera = new OrthographicCamera();
      ExtendViewport viewport = new ExtendViewport(App.defaultWidth, App.defaultHeight, camera);
      stage = new Stage(viewport, batch);
      camera.position.set(0,0,0);
      Gdx.input.setInputProcessor(stage);
      Gdx.input.setCatchBackKey(true);
      onLoaded();

      new SoundManager();
   }

   public void onLoaded(){
   }

   @Override
   public void resize(int width, int height) {
      stage.getViewport().update(width, height);
      App.defaultWidth = (int) stage.getViewport().getWorldWidth();
      App.defaultHeight = (int) stage.getViewport().getWorldHeight();

      refreshScreens();
   }

   @Override
   public void render(float delta) {
      Gdx.gl.glClearColor(1, 1, 1, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

      stage.act();
      stage.draw();
   }


   public void setupStage(){
      //Load Assets
      GameAssets.loadUi();
      stage.addActor(new GameTableScreen());
      // The daily preferences are reset and given defaults before GameController is constructed.
      DailyPrefs.checkDailyReset();
      DailyPrefs.ensureDefault();
      stage.addActor(new GameController());
   }

   public void refreshScreens(){
      // Needs GameController.instance and GameTableScreen.instance, which setupStage creates.
      GameController.instance.refreshAllScreens();
      GameTableScreen.instance.layoutTable();
   }



}
