package game.ui.helpers;

import app.game.core.codec.ByteCodec;
import app.game.controller.GameController;
import app.game.core.input.ClickListener;
import f.b.a.u.k_2;
import f.b.a.u.m;
import f.b.a.u.s.n;
import f.b.a.y.a.i_2;
import f.b.a.y.a.j.a;
import f.b.a.y.a.j.o;
import f.b.a.y.a.k.h_2;
import f.b.a.y.a.k.q;
import f.b.a.y.a.l.l_2;

public class WidgetFactory extends f.b.a.y.a.e_2 {

    public static void updateProgressFill(h_2 progress) {
        if (progress.J() < progress.f()) {
            float progressWidth = progress.E0().a.p().o * progress.J() / progress.f();
            setProgressValue(progress, progressWidth);
        }
    }

    public static void setProgressAndUpdate(final h_2 progress, float value) {
        progress.E0().a.p().m(value);
        if (progress.J() < progress.f()) {
            float progressWidth = progress.E0().a.p().o * progress.J() / progress.f();
            setProgressValue(progress, progressWidth);
        }
    }

    public static void fadeOutAndRemove(final f.b.a.y.a.e_2 actor) {
        actor.s0(i_2.disabled);
        actor.p();
        actor.k(a.z(a.x(0.0F, 0.0F, 0.5F, f.b.a.w.e_2.f_4), a.u(new Runnable() {
            public void run() {
                GameController.Sound.detachWidget(actor);
                GameController.removeWidget(actor);
            }
        })));
        GameController.Sound.attachWidget(actor);
    }

    public static void delayedFadeOutRemove(final f.b.a.y.a.e_2 actor) {
        actor.s0(i_2.disabled);
        actor.p();
        actor.l0(0.0F, 0.0F);
        actor.k(a.z(a.h(0.3F), a.u(new Runnable() {
            public void run() {
                GameController.Sound.detachWidget(actor);
                GameController.removeWidget(actor);
            }
        })));
        actor.A0();
        GameController.Sound.attachWidget(actor);
    }

    public static void removeImmediately(f.b.a.y.a.e_2 actor) {
        actor.s0(i_2.disabled);
        actor.p();
        GameController.Sound.detachWidget(actor);
        GameController.Sound.attachWidget(actor);
        GameController.removeWidget(actor);
    }

    public static f.b.a.y.a.k.a createDialog(n region) {
        l_2 drawable = new l_2(region);
        f.b.a.y.a.k.a.c style = new f.b.a.y.a.k.a.c(drawable, drawable, drawable);
        final f.b.a.y.a.k.a button = new f.b.a.y.a.k.a(style);
        button.S0(true);
        button.f0(0.0F, 0.0F, region.c(), region.b());
        button.m(new ClickListener() {
            @Override
            public void b(f.b.a.y.a.f_2 event, float x, float y, int pointer, f.b.a.y.a.b actor) {
                button.k(createColorPulseAction(f.b.a.u.b.g, 0.2F, f.b.a.u.b.e, 0.2F));
            }
        });
        return button;
    }

    public static f.b.a.u.b createColorFromBytes(float r, float g, float b, float a) {
        return new f.b.a.u.b(r / 255.0F, g / 255.0F, b / 255.0F, a);
    }

    public static f.b.a.u.b parseHexColor(String hexColor) {
        String hex = hexColor;
        if (hexColor.charAt(0) == '#') {
            hex = hexColor.substring(1);
        }

        int r = Integer.valueOf(hex.substring(0, 2), 16);
        int g = Integer.valueOf(hex.substring(2, 4), 16);
        int b = Integer.valueOf(hex.substring(4, 6), 16);
        // Alpha is optional; without it the color is fully opaque
        int a = hex.length() != 8 ? 255 : Integer.valueOf(hex.substring(6, 8), 16);
        return new f.b.a.u.b(r / 255.0F, g / 255.0F, b / 255.0F, a / 255.0F);
    }

    public static f.b.a.u.s.b loadFont(String fontName) {
        f.b.a.u.s.b.a data = new f.b.a.u.s.b.a(f.b.a.g_2.e.a("Fonts/" + fontName + ".fnt"), false);
        n region = loadTexture("Fonts/" + fontName + ".png");
        f.b.a.u.s.b font = new f.b.a.u.s.b(data, region, false);
        font.v().f().w(m.b.Linear, m.b.Linear);
        return font;
    }

    public static h_2 createLabel(String text, f.b.a.u.s.b font) {
        return createLabel(text, new h_2.a(font, f.b.a.u.b.e));
    }

    public static h_2 createLabel(String text, h_2.a style) {
        h_2 label = new h_2(text, style);
        label.H0(1);
        return label;
    }

    public static h_2 createLabel(String text, String fontName) {
        f.b.a.u.s.b font = loadFont(fontName);
        return createLabel(text, new h_2.a(font, f.b.a.u.b.e));
    }

    public static o createColorPulseAction(f.b.a.u.b color1, float duration1, f.b.a.u.b color2, float duration2) {
        f.b.a.y.a.j.c colorAction1 = new f.b.a.y.a.j.c();
        colorAction1.k(duration1);
        colorAction1.n(color1);
        f.b.a.y.a.j.c colorAction2 = new f.b.a.y.a.j.c();
        colorAction2.k(duration2);
        colorAction2.n(color2);
        return new o(colorAction1, colorAction2);
    }

    public static q createTextButton(String text, float scale, f.b.a.u.b textColor, n region, f.b.a.u.s.b font) {
        q.a style = new q.a();
        style.p = textColor;
        style.o = font;
        style.a = new l_2(region);
        final q button = new q(text, style);
        button.A1().J0(scale);
        button.A1().E0().a.v().f().w(m.b.Linear, m.b.Linear);
        button.m(new ClickListener() {
            @Override
            public void b(f.b.a.y.a.f_2 event, float x, float y, int pointer, f.b.a.y.a.b actor) {
                if (button.C1().toString().equals("")) {
                    return;
                }
                o pulseAction = createColorPulseAction(f.b.a.u.b.g, 0.2F, f.b.a.u.b.e, 0.2F);
                button.k(pulseAction);
            }
        });
        button.S0(true);
        button.A1().m0(button.A1().L(1), button.A1().N(1), 1);
        return button;
    }

    public static q createTextButton(String text, float scale, f.b.a.u.b textColor, m texture, f.b.a.u.s.b font) {
        q.a style = new q.a();
        style.p = textColor;
        style.o = font;
        style.a = new l_2(new n(texture));
        final q button = new q(text, style);
        button.A1().J0(scale);
        button.A1().E0().a.v().f().w(m.b.Linear, m.b.Linear);
        button.m(new ClickListener() {
            @Override
            public void b(f.b.a.y.a.f_2 event, float x, float y, int pointer, f.b.a.y.a.b actor) {
                if (button.C1().toString().equals("")) {
                    return;
                }
                o pulseAction = createColorPulseAction(f.b.a.u.b.g, 0.2F, f.b.a.u.b.e, 0.2F);
                button.k(pulseAction);
            }
        });
        button.S0(true);
        return button;
    }

    public static void scaleActor(f.b.a.y.a.b actor, float scale) {
        actor.q0(actor.J() * scale, actor.z() * scale);
    }

    public static void setProgressValue(h_2 progress, float value) {
        progress.J0(value);
    }

    public static void setAtlasScale(f.b.a.u.s.f_2 atlas, float scale) {
        for (f.b.a.u.s.g_2 region : atlas.j()) {
            region.x(scale);
        }
    }

    public static void centerActorAt(f.b.a.y.a.b actor, float x, float y) {
        actor.l0(x - actor.J() * actor.F() / 2.0F, y - actor.z() * actor.G() / 2.0F);
    }

    public static void updateLabelText(final h_2 label, String text) {
        label.M0(text);
        updateProgressFill(label);
    }

    public static void updateLabelTextWithProgress(h_2 label, String text, float progress) {
        label.M0(text);
        setProgressAndUpdate(label, progress);
    }

    public static void setWindowBackground(f.b.a.y.a.k.a window, n region) {
        l_2 drawable = new l_2(region);
        window.z1(new f.b.a.y.a.k.a.c(drawable, drawable, drawable));
    }

    public static void setListBackground(f.b.a.y.a.k.e_2 list, n region) {
        list.D0(new l_2(region));
    }

    public static void setButtonBackground(q button, n region) {
        button.B1().a = new l_2(region);
    }

    public static void playShowAnimation(f.b.a.y.a.e_2 actor) {
        actor.s0(i_2.enabled);
        actor.p();
        actor.k(a.z(a.v(0.0F, 0.0F), a.x(1.0F, 1.0F, 0.5F, f.b.a.w.e_2.g)));
        actor.A0();
        GameController.Sound.showWidget(actor);
        GameController.onWidgetShown(actor);
    }

    public static void playFadeInAnimation(f.b.a.y.a.e_2 actor) {
        actor.s0(i_2.enabled);
        actor.p();
        actor.l0(0.0F, 0.0F);
        actor.k(a.g(0.3F));
        actor.A0();
        GameController.Sound.showWidget(actor);
        GameController.onWidgetShown(actor);
    }

    public static void enableAndShow(f.b.a.y.a.e_2 actor) {
        actor.s0(i_2.enabled);
        actor.p();
        actor.l0(0.0F, 0.0F);
        GameController.Sound.showWidget(actor);
        actor.A0();
        GameController.onWidgetShown(actor);
    }

    public static n loadTexture(String path) {
        byte[] bytes = f.b.a.g_2.e.a(path).q();
        if (ByteCodec.isEncoded(bytes)) {
            bytes = ByteCodec.decode(bytes);
        }

        k_2 pixmap = new k_2(bytes, 0, bytes.length);
        m texture = new m(pixmap);
        return new n(texture);
    }
}
