/*
 * Builds the colour tables and publishes the most recently built palette through the static
 * instance.
 */
package app.palette;

import game.ui.helpers.WidgetFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ColorPalette {

    public static ColorPalette instance;

    public static boolean bonusEnabled, showChat, showGuide, soundOn;

    /**
     * baseColors is static, so each new palette replaces the array every instance sees, while
     * suitColors belongs to each instance.
     */
    public static Color[] baseColors;
    public Color[] suitColors;

    public static TextureRegion cardBack;

    public ColorPalette() {
        instance = this;

        baseColors = new Color[3];
        baseColors[0] = Color.WHITE;
        baseColors[1] = WidgetFactory.createColorFromBytes(143f, 143f, 143f, 255f);
        baseColors[2] = WidgetFactory.createColorFromBytes(56f, 56f, 56f, 255f);

        suitColors = new Color[9];
        // Nine entries, indexed 0 to 8, each parsed from a six-digit hex RGB string.
        suitColors[0] = WidgetFactory.parseHexColor("FFED00");
        suitColors[1] = WidgetFactory.parseHexColor("FF1E1E");
        suitColors[2] = WidgetFactory.parseHexColor("FF6F2F");
        suitColors[3] = WidgetFactory.parseHexColor("409AFF");
        suitColors[4] = WidgetFactory.parseHexColor("4BE8FF");
        // Entries 4 and 5 hold the same value.
        suitColors[5] = WidgetFactory.parseHexColor("4BE8FF");
        suitColors[6] = WidgetFactory.parseHexColor("4FFF4B");
        suitColors[7] = WidgetFactory.parseHexColor("F169FF");
        suitColors[8] = WidgetFactory.parseHexColor("909090");
    }
}
