/*
 * Shows the preload panel while the remaining assets load, then hands over to MainScreen. A
 * background thread queues the assets and sets loaded. Each render then steps the asset manager
 * and shows its progress until loading ends. showMainScreen then builds the main stage, switches
 * screens and disposes this screen's stage and batch on the render thread.
 */
package game.ui.screen;

import app.arrange.PreloadScreen;
import app.assets.GameAssets;
import app.platform.App;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class LoadingScreen extends ScreenAdapter {

   public Stage stage;
   public SpriteBatch batch;
   public PreloadScreen loadingPanel;
   public MainScreen mainScreen;
   public boolean loaded = false;

   public LoadingScreen() {

      // Load Preloading Assets
      new GameAssets();
      batch = new SpriteBatch();
      Camera camera = new OrthographicCamera();
      ExtendViewport viewport = new ExtendViewport(App.defaultWidth, App.defaultHeight, camera);

      stage = new Stage(viewport, batch);
      camera.position.set(0, 0, 0);
      Gdx.input.setInputProcessor(stage);
      Gdx.input.setCatchBackKey(true);

      // MainScreen's constructor sets its own stage as the input processor, replacing the one set
      // above.
      mainScreen = new MainScreen();

      loadingPanel = new PreloadScreen();
      stage.addActor(loadingPanel);

      new Thread(new Runnable() {
         @Override
         public void run() {
            GameAssets.queueAll();
            loaded = true;
         }
      }).start();
   }

   @Override
   public void resize(int width, int height) {
      stage.getViewport().update(width, height);
      // Copies the extended world size into App so other layout code uses it.
      App.defaultWidth = (int) stage.getViewport().getWorldWidth();
      App.defaultHeight = (int) stage.getViewport().getWorldHeight();

      refreshPanel();
   }

   @Override
   public void render(float delta) {
      Gdx.gl.glClearColor(1, 1, 1, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);



      // The asset manager is only stepped once queueAll has finished; update returns true when
      // every queued asset has loaded.
      if (loaded && GameAssets.assetManager.update()) {
         showMainScreen();
      } else {
         float progress = GameAssets.assetManager.getProgress();
         // Progress is shown as a whole percent, so 0.374 shows as 37.
         loadingPanel.setProgress((int) (progress * 100));
      }
      stage.act();
      stage.draw();
   }

   public void showMainScreen() {
      // Cleared first so the frames that run before the posted task executes don't call this
      // again.
      loaded = false;
      new Thread(new Runnable() {
         @Override
         public void run() {
            // The work is posted to the render thread, where setupStage and the disposals run with
            // the GL context.
            Gdx.app.postRunnable(new Runnable() {
               @Override
               public void run() {
                  mainScreen.setupStage();
                  App.instance.setScreen(mainScreen);
                  stage.dispose();
                  batch.dispose();
               }
            });
         }
      }).start();
   }

   public void refreshPanel() {
      loadingPanel.resetBackground();
   }
}
