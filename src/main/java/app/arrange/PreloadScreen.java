/*
 * Builds a loading screen centered on the origin: a full-size background, a logo, a LOADING label
 * and a percentage label with a circle spinning behind it. The caller updates the number through
 * setProgress.
 */
package app.arrange;

import app.platform.App;
import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class PreloadScreen extends Group
{
    public Image background;
    public Image logo;
    public Image loadingCircle;
    public Label percentLabel;

    public PreloadScreen() {
        this.background = new Image(WidgetFactory.loadTexture("UI/backgroundStart.jpg"));
        this.background.setSize(App.defaultWidth, App.defaultHeight);
        this.background.setPosition(0.0f, 0.0f, Align.center);
        this.logo = new Image(WidgetFactory.loadTexture("Preload/logo.png"));
        this.logo.setPosition(0.0f, 170.0f, Align.center);
        this.loadingCircle = new Image(WidgetFactory.loadTexture("Preload/loading_circle.png"));
        WidgetFactory.scaleActor(this.loadingCircle, 0.25f);
        this.loadingCircle.setOrigin(Align.center);
        this.percentLabel = WidgetFactory.createLabel("0%", "Saira_ExtraBold");
        this.percentLabel.setPosition(0.0f, -200.0f, Align.center);
        // The circle is centered on the percentage label, so both sit 200 units below the origin.
        this.loadingCircle.setPosition(this.percentLabel.getX(Align.center), this.percentLabel.getY(Align.center), Align.center);
        WidgetFactory.setFontScale(this.percentLabel, 2.0f);
        final Label loadingLabel = WidgetFactory.createLabel("LOADING...", "Saira_ExtraBold");
        WidgetFactory.setFontScale(loadingLabel, 2.0f);
        loadingLabel.setPosition(0.0f, -350.0f, Align.center);
        this.addActor(this.background);
        this.addActor(this.logo);
        this.addActor(loadingLabel);
        this.addActor(this.loadingCircle);
        this.addActor(this.percentLabel);
    }

    /**
     * Shows the integer as given, with no clamping; for example, 42 becomes 42%.
     */
    public void setProgress(final int percent) {
        this.percentLabel.setText(percent + "%");
    }

    public void resetBackground() {
        // Reads App.defaultWidth and App.defaultHeight again, so the background follows any change
        // to them.
        this.background.setSize(App.defaultWidth, App.defaultHeight);
        this.background.setPosition(0.0f, 0.0f, Align.center);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
        // Turns one degree clockwise per frame, not per second, so the speed depends on the frame
        // rate.
        this.loadingCircle.rotateBy(-1.0f);
    }
}
