/*
 * Static helpers for scene2d UI: building buttons, labels and fonts, loading textures that may be
 * stored encoded, fitting label text to its width, and show and hide transitions. The show helpers
 * add a group to GameController and push it as a screen. The hide, fade-out and immediate-remove
 * helpers remove it and pop it again, pairing each push with a pop. Every member is static, so the
 * helpers never use the Group superclass.
 */
package game.ui.helpers;

import app.game.core.codec.ByteCodec;
import app.game.controller.GameController;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class WidgetFactory extends Group {

    public static void fitToWidth(Label label) {
        // Shrinks text that overflows. With font scale 1, width 100 and preferred width 150, the
        // new scale is 1 × 100 / 150 ≈ 0.667. Text that already fits keeps its scale.
        if (label.getWidth() < label.getPrefWidth()) {
            float fittedScale = label.getStyle().font.getData().scaleX * label.getWidth() / label.getPrefWidth();
            setFontScale(label, fittedScale);
        }
    }

    public static void setFontScaleAndFit(final Label label, float scale) {
        // Sets the scale on the BitmapFont's data, which every label drawing with that font
        // shares, then measures overflow as fitToWidth does.
        label.getStyle().font.getData().setScale(scale);
        if (label.getWidth() < label.getPrefWidth()) {
            float fittedScale = label.getStyle().font.getData().scaleX * label.getWidth() / label.getPrefWidth();
            setFontScale(label, fittedScale);
        }
    }

    public static void playHideAnimation(final Group actor) {
        // Disables touch and cancels any running show animation first, so the two cannot fight. It
        // then shrinks the group to nothing over 0.5 seconds, removes it and pops its screen.
        actor.setTouchable(Touchable.disabled);
        actor.clearActions();
        actor.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.5F, Interpolation.pow2), Actions.run(new Runnable() {
            public void run() {
                GameController.instance.removeActor(actor);
                GameController.popScreen(actor);
            }
        })));
        // Runs right away, not after the animation ends.
        GameController.instance.disableBoardInput(actor);
    }

    public static void playFadeOutAnimation(final Group actor) {
        actor.setTouchable(Touchable.disabled);
        actor.clearActions();
        // Resets position to the stage origin, matching playFadeInAnimation and enableAndShow,
        // then fades alpha to 0 over 0.3 seconds. toFront keeps the group drawn above its siblings
        // while it fades.
        actor.setPosition(0.0F, 0.0F);
        actor.addAction(Actions.sequence(Actions.fadeOut(0.3F), Actions.run(new Runnable() {
            public void run() {
                GameController.instance.removeActor(actor);
                GameController.popScreen(actor);
            }
        })));
        actor.toFront();
        GameController.instance.disableBoardInput(actor);
    }

    /**
     * Same teardown as the animated hides, without waiting for an animation.
     */
    public static void removeImmediately(Group actor) {
        actor.setTouchable(Touchable.disabled);
        actor.clearActions();
        GameController.instance.removeActor(actor);
        GameController.instance.disableBoardInput(actor);
        GameController.popScreen(actor);
    }

    public static Button createButton(TextureRegion region) {
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        // One drawable serves the up, down and checked states, so a press shows no image change;
        // feedback comes from the hover pulse.
        Button.ButtonStyle style = new Button.ButtonStyle(drawable, drawable, drawable);
        final Button button = new Button(style);
        // Transform is enabled so scale actions, such as the show and hide animations, apply to
        // the button's children.
        button.setTransform(true);
        button.setBounds(0.0F, 0.0F, region.getRegionWidth(), region.getRegionHeight());
        button.addListener(new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor actor) {
                // On pointer enter, tints gray over 0.2 seconds, then back to white over 0.2
                // seconds.
                button.addAction(createColorPulseAction(Color.GRAY, 0.2F, Color.WHITE, 0.2F));
            }
        });
        return button;
    }

    public static Color createColorFromBytes(float r, float g, float b, float a) {
        // RGB come in as 0 to 255, but alpha is already 0 to 1. For example, (255, 128, 0, 1)
        // gives about (1, 0.502, 0, 1).
        return new Color(r / 255.0F, g / 255.0F, b / 255.0F, a);
    }

    public static Color parseHexColor(String hexColor) {
        String hex = hexColor;
        if (hexColor.charAt(0) == '#') {
            hex = hexColor.substring(1);
        }

        // "#FF8000" gives r 255, g 128 and b 0; a missing or malformed pair throws.
        int r = Integer.valueOf(hex.substring(0, 2), 16);
        int g = Integer.valueOf(hex.substring(2, 4), 16);
        int b = Integer.valueOf(hex.substring(4, 6), 16);
        // Alpha is optional; without it the color is fully opaque
        int a = hex.length() != 8 ? 255 : Integer.valueOf(hex.substring(6, 8), 16);
        return new Color(r / 255.0F, g / 255.0F, b / 255.0F, a / 255.0F);
    }

    public static BitmapFont loadFont(String fontName) {
        // Reads Fonts/<name>.fnt, and reads the page image Fonts/<name>.png through loadTexture,
        // so the image may be stored encoded. Linear filtering keeps scaled text smooth.
        BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData(Gdx.files.internal("Fonts/" + fontName + ".fnt"), false);
        TextureRegion region = loadTexture("Fonts/" + fontName + ".png");
        BitmapFont font = new BitmapFont(data, region, false);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    public static Label createLabel(String text, BitmapFont font) {
        return createLabel(text, new Label.LabelStyle(font, Color.WHITE));
    }

    public static Label createLabel(String text, Label.LabelStyle style) {
        Label label = new Label(text, style);
        label.setAlignment(Align.center);
        return label;
    }

    public static Label createLabel(String text, String fontName) {
        // Loads a fresh font from disk on every call.
        BitmapFont font = loadFont(fontName);
        return createLabel(text, new Label.LabelStyle(font, Color.WHITE));
    }

    public static SequenceAction createColorPulseAction(Color color1, float duration1, Color color2, float duration2) {
        // When run on an actor, tints it to color1 over duration1, then to color2 over duration2.
        ColorAction colorAction1 = new ColorAction();
        colorAction1.setDuration(duration1);
        colorAction1.setEndColor(color1);
        ColorAction colorAction2 = new ColorAction();
        colorAction2.setDuration(duration2);
        colorAction2.setEndColor(color2);
        return new SequenceAction(colorAction1, colorAction2);
    }

    public static TextButton createTextButton(String text, float scale, Color textColor, TextureRegion region, BitmapFont font) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.fontColor = textColor;
        style.font = font;
        style.up = new TextureRegionDrawable(region);
        final TextButton button = new TextButton(text, style);
        button.getLabel().setFontScale(scale);
        // Sets linear filtering on the font's texture, which everything using that font shares.
        button.getLabel().getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        button.addListener(new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor actor) {
                // Buttons with empty text get no hover pulse.
                if (button.getText().toString().equals("")) {
                    return;
                }
                SequenceAction pulseAction = createColorPulseAction(Color.GRAY, 0.2F, Color.WHITE, 0.2F);
                button.addAction(pulseAction);
            }
        });
        button.setTransform(true);
        button.getLabel().setPosition(button.getLabel().getX(Align.center), button.getLabel().getY(Align.center), Align.center);
        return button;
    }

    public static TextButton createTextButton(String text, float scale, Color textColor, Texture texture, BitmapFont font) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.fontColor = textColor;
        style.font = font;
        style.up = new TextureRegionDrawable(new TextureRegion(texture));
        final TextButton button = new TextButton(text, style);
        button.getLabel().setFontScale(scale);
        button.getLabel().getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        button.addListener(new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor actor) {
                if (button.getText().toString().equals("")) {
                    return;
                }
                SequenceAction pulseAction = createColorPulseAction(Color.GRAY, 0.2F, Color.WHITE, 0.2F);
                button.addAction(pulseAction);
            }
        });
        button.setTransform(true);
        return button;
    }

    public static void scaleActor(Actor actor, float scale) {
        // Changes width and height rather than scale, so it does not interact with scale actions.
        actor.setSize(actor.getWidth() * scale, actor.getHeight() * scale);
    }

    public static void setFontScale(Label label, float scale) {
        label.setFontScale(scale);
    }

    public static void scaleEffect(ParticleEffect effect, float scale) {
        for (ParticleEmitter emitter : effect.getEmitters()) {
            emitter.scaleSize(scale);
        }
    }

    public static void centerActorAt(Actor actor, float x, float y) {
        // Offsets by half the scaled size: a width of 100 at scale 0.5, placed at x 200, gets x
        // 175.
        actor.setPosition(x - actor.getWidth() * actor.getScaleX() / 2.0F, y - actor.getHeight() * actor.getScaleY() / 2.0F);
    }

    public static void updateLabelText(final Label label, String text) {
        label.setText(text);
        fitToWidth(label);
    }

    public static void updateLabelTextWithScale(Label label, String text, float scale) {
        label.setText(text);
        setFontScaleAndFit(label, scale);
    }

    public static void setButtonStyle(Button button, TextureRegion region) {
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        button.setStyle(new Button.ButtonStyle(drawable, drawable, drawable));
    }

    public static void setImage(Image image, TextureRegion region) {
        image.setDrawable(new TextureRegionDrawable(region));
    }

    public static void setButtonBackground(TextButton button, TextureRegion region) {
        // Mutates the style object the button holds, so any buttons sharing that style change too.
        button.getStyle().up = new TextureRegionDrawable(region);
    }

    public static void playShowAnimation(Group actor) {
        actor.setTouchable(Touchable.enabled);
        actor.clearActions();
        // Snaps scale to zero, then grows to full size over 0.5 seconds.
        actor.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F), Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2In)));
        actor.toFront();
        GameController.instance.addActor(actor);
        GameController.pushScreen(actor);
    }

    public static void playFadeInAnimation(Group actor) {
        actor.setTouchable(Touchable.enabled);
        actor.clearActions();
        actor.setPosition(0.0F, 0.0F);
        // Fades alpha to 1 from its current value, so an actor that is already opaque shows no
        // fade.
        actor.addAction(Actions.fadeIn(0.3F));
        actor.toFront();
        GameController.instance.addActor(actor);
        GameController.pushScreen(actor);
    }

    /**
     * Shows and pushes the group with no animation and without resetting scale or alpha.
     */
    public static void enableAndShow(Group actor) {
        actor.setTouchable(Touchable.enabled);
        actor.clearActions();
        actor.setPosition(0.0F, 0.0F);
        GameController.instance.addActor(actor);
        actor.toFront();
        GameController.pushScreen(actor);
    }

    public static TextureRegion loadTexture(String path) {
        byte[] bytes = Gdx.files.internal(path).readBytes();
        // ByteCodec checks whether the stored bytes are encoded and decodes them before they are
        // read as an image.
        if (ByteCodec.isEncoded(bytes)) {
            bytes = ByteCodec.decode(bytes);
        }

        Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
        Texture texture = new Texture(pixmap);
        // The pixmap is freed once the texture has been created from it.
        pixmap.dispose();
        return new TextureRegion(texture);
    }
}
