package app.arrange;

import app.platform.App;
import game.ui.helpers.WidgetFactory;

public class PreloadScreen extends f.b.a.y.a.e_2
{
    public f.b.a.y.a.k.e_2 background;
    public f.b.a.y.a.k.e_2 logo;
    public f.b.a.y.a.k.e_2 loadingCircle;
    public f.b.a.y.a.k.h_2 percentLabel;

    public PreloadScreen() {
        this.background = new f.b.a.y.a.k.e_2(WidgetFactory.loadTexture("UI/backgroundStart.jpg"));
        this.background.q0(App.screenWidth, App.screenHeight);
        this.background.m0(0.0f, 0.0f, 1);
        this.logo = new f.b.a.y.a.k.e_2(WidgetFactory.loadTexture("Preload/logo.png"));
        this.logo.m0(0.0f, 170.0f, 1);
        this.loadingCircle = new f.b.a.y.a.k.e_2(WidgetFactory.loadTexture("Preload/loading_circle.png"));
        WidgetFactory.scaleActor(this.loadingCircle, 0.25f);
        this.loadingCircle.j0(1);
        this.percentLabel = WidgetFactory.createLabelWithFont("0%", "Saira_ExtraBold");
        this.percentLabel.m0(0.0f, -200.0f, 1);
        this.loadingCircle.m0(this.percentLabel.L(1), this.percentLabel.N(1), 1);
        WidgetFactory.setProgressValue(this.percentLabel, 2.0f);
        final f.b.a.y.a.k.h_2 loadingLabel = WidgetFactory.createLabelWithFont("LOADING...", "Saira_ExtraBold");
        WidgetFactory.setProgressValue(loadingLabel, 2.0f);
        loadingLabel.m0(0.0f, -350.0f, 1);
        this.B0(this.background);
        this.B0(this.logo);
        this.B0(loadingLabel);
        this.B0(this.loadingCircle);
        this.B0(this.percentLabel);
    }

    public void setProgress(final int percent) {
        this.percentLabel.M0(percent + "%");
    }

    public void resetBackground() {
        this.background.q0(App.screenWidth, App.screenHeight);
        this.background.m0(0.0f, 0.0f, 1);
    }

    @Override
    public void j(final float delta) {
        super.j(delta);
        this.loadingCircle.d0(-1.0f);
    }
}
