/*
 * Provides one screen-sized dimming image, held in static fields so any screen can fade it in or
 * out. fadeInOverlay raises it to alpha 0.8, brings it to the front and makes it catch taps.
 * fadeOutOverlay fades it to 0 and only then stops it catching taps. A tap while it is touchable
 * plays a click and calls GameController.instance.onBackPressed. The constructor must run before
 * either static method, because it sets overlayImage and instance.
 */
package app.arrange;

import app.assets.GameAssets;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.platform.App;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class FadeOverlay extends Group {

	public static Image overlayImage;
	public static FadeOverlay instance;
	
	public FadeOverlay() {

		instance = this;

		overlayImage = new Image(GameAssets.findRegion("overlay"));
		overlayImage.setSize(App.defaultWidth, App.defaultHeight);
        addActor(overlayImage);
		WidgetFactory.centerActorAt(overlayImage, 0, 0);
		// Starts a fade-out at once, so the overlay begins transparent and ends up not touchable.
		fadeOutOverlay();
		overlayImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (!overlayImage.isTouchable()) return;
                SoundManager.instance.playButtonClick();
                GameController.instance.onBackPressed();
            }
        });

		resizeOverlay();
	}
	
	public static void fadeOutOverlay() {
		ParallelAction action = new SequenceAction();
		// Touch is disabled only when the 0.4 s fade ends, so taps during the fade still reach the
		// listener.
		action.addAction(Actions.sequence(Actions.alpha(0f, 0.4f), Actions.run(() -> overlayImage.setTouchable(Touchable.disabled))));
		overlayImage.addAction(action);
	}
	
	public static void fadeInOverlay() {
		ParallelAction action = new SequenceAction();
		action.addAction(Actions.alpha(0.8f, 0.3f));
		overlayImage.addAction(action);
		overlayImage.setSize(App.defaultWidth, App.defaultHeight);
		// Raises the overlay group above its siblings and enables touch at once, without waiting
		// for the 0.3 s fade.
		instance.toFront();
		overlayImage.setTouchable(Touchable.enabled);
	}
	
	public void resizeOverlay(){ 
		// Skipped while the image has no width. Otherwise the image is resized to the default
		// screen and centered on the origin.
		if (overlayImage.getWidth() > 0) {
			overlayImage.setSize(App.defaultWidth, App.defaultHeight);
			overlayImage.setPosition(0, 0, Align.center);
		}
	}
}
