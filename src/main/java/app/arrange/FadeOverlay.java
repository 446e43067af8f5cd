package app.arrange;

import app.assets.GameAssets;
import app.listeners.ClickListener;
import app.game.controller.GameController;
import app.game.controller.SoundManager;
import app.platform.App;
import game.ui.helpers.WidgetFactory;

public class FadeOverlay extends f.b.a.y.a.e_2 {

	public static f.b.a.y.a.k.e_2 overlayImage;
	public static FadeOverlay instance;
	
	public FadeOverlay() {

		instance = this;

		overlayImage = new f.b.a.y.a.k.e_2(GameAssets.findRegion("overlay"));
		overlayImage.q0(App.width, App.height);
        B0(overlayImage);
		WidgetFactory.centerActorAt(overlayImage, 0, 0);
		fadeOutOverlay();
		overlayImage.m(new ClickListener() {
            @Override
            public void clicked(f.b.a.y.a.f_2 event, float x, float y) {

                if (!overlayImage.S()) return;
                SoundManager.instance.playButtonClick();
                GameController.sound.closeOverlay();
            }
        });

		resizeOverlay();
	}
	
	public static void fadeOutOverlay() {
		f.b.a.y.a.j.h_2 action = new f.b.a.y.a.j.o();
		action.i(f.b.a.y.a.j.a.z(f.b.a.y.a.j.a.c(0f, 0.4f), f.b.a.y.a.j.a.u(() -> overlayImage.s0(f.b.a.y.a.i_2.disabled))));
		overlayImage.k(action);
	}
	
	public static void fadeInOverlay() {
		f.b.a.y.a.j.h_2 action = new f.b.a.y.a.j.o();
		action.i(f.b.a.y.a.j.a.c(0.8f, 0.3f));
		overlayImage.k(action);
		overlayImage.q0(App.width, App.height);
		instance.A0();
		overlayImage.s0(f.b.a.y.a.i_2.enabled);
	}
	
	public void resizeOverlay(){ 
		if (overlayImage.J() > 0) {
			overlayImage.q0(App.width, App.height);
			overlayImage.m0(0, 0, 1);
		}
	}
}
