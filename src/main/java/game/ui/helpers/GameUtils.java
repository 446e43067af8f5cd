/*
 * Game-data helpers: saving card lists to preferences as text and resolving them back to the
 * shared deck's card objects, formatting money, mapping an index to a fixed player name, and
 * loading the cross-promotion list. The promo loader fetches and parses JSON on a background
 * thread, then posts to the render thread, which builds the icon textures and hands everything to
 * the promo screen.
 */
package game.ui.helpers;

import app.game.Card;
import app.game.Deck;
import app.game.controller.GameController;
import app.platform.App;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import game.data.settings.SaveData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GameUtils {

    public static Card findCard(String rank, String suit) {
        // Builds a probe card from the numeric rank text and the suit ordinal. Text that is not a
        // number, or a suit index out of range, throws here.
        Card card = new Card(Integer.parseInt(rank), Card.Suit.values()[Integer.parseInt(suit)]);
        // Returns the first card in Deck.instance.cards that compares equal by rank, or null when
        // none matches.
        for (Card c : Deck.instance.cards) {
            if (Card.compareByRank(c, card) == 0)
                return c;
        }
        return null;
    }

    // Parses a list stored as ",rank|suit,rank|suit..."
    public static void parseCardList(String list, Array<Card> out) {
        // Strings of length two or less add nothing. This includes the empty string that
        // saveCardList writes for an empty list.
        if (list.length() <= 2)
            return;
        // Drops the leading comma before splitting. For example, ",12|3,1|0" yields "12|3" and
        // "1|0", and each is resolved through findCard. A card that is not found adds null to out.
        String[] items = list.substring(1, list.length()).split(",");
        for (int i = 0; i < items.length; ++i) {
            String[] parts = items[i].split("\\|");
            out.add(findCard(parts[0], parts[1]));
        }


    }

    public static void loadPromotedGames() {
        // Network and JSON work run off the render thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = HttpUtil.get(App.bridge.getString("crossPromoUrl", "http://api.crosspromo.example/z/com.example.game"));
                final String[] names, packageUrls, icons;
                JsonReader parser = new JsonReader();
                try {
                    JsonValue root = parser.parse(json);
                    JsonValue crossData = root.get("crossData");

                    List<JsonValue> arr = new ArrayList<>();
                    for (int i = 0; i < crossData.size; ++i) {
                        arr.add(crossData.get(i));
                    }
                    Collections.shuffle(arr);

                    // Keeps at most eight shuffled entries: 12 entries yield 8, and 5 yield 5.
                    final int length = 8 > arr.size() ? arr.size() : 8;
                    names = new String[length];
                    packageUrls = new String[length];
                    icons = new String[length];
                    for (int i = 0; i < length; ++i) {
                        names[i] = arr.get(i).getString("name_vi");
                        packageUrls[i] = arr.get(i).getString("packageUrl");
                        icons[i] = arr.get(i).getString("icon128");
                    }
                } catch (Exception e) {
                    // Any exception ends the thread with no promo list and no report, including
                    // parsing a null body from a failed request.
                    return;
                }

                // Texture creation needs the GL context, so it is posted to the render thread.
                // Each RemoteImage starts with a placeholder and fills in when its own download
                // finishes.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Texture[] iconTextures = new Texture[icons.length];
                        for (int i = 0; i < icons.length; ++i) {
                            iconTextures[i] = new RemoteImage(icons[i], 180, 180).texture;
                            iconTextures[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        }
                        GameController.instance.promoScreen.addMoreGamesList(names, iconTextures, packageUrls);
                    }
                });

            }
        }).start();
    }

    public static void saveCardList(Array<Card> cards, String key) {
        String out = "";
        for (int i = 0; i < cards.size; ++i) {
            // Writes each card as ",rank|suitOrdinal", the format parseCardList reads. The flush
            // then persists the preferences immediately.
            out += "," + cards.get(i).rank + "|" + cards.get(i).suit.ordinal();
        }
        SaveData.instance.prefs.putString(key, out);
        SaveData.instance.prefs.flush();
    }

    public static String formatMoney(long money) {
        // Uses US-locale digits with '.' as the grouping separator, so 1234567 formats as
        // "$1.234.567".
        DecimalFormat myFormatter = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = myFormatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        myFormatter.setDecimalFormatSymbols(symbols);
        return "$" + myFormatter.format(money);
    }

    public static String getPlayerName(int index) {
        // Indexes 0 to 12 map to fixed display names; any other index returns the literal text
        // "null".
        String name = "null";
        switch (index) {

            case 0:
                name = "SilverFox";
                break;
            case 1:
                name = "moonwalker";
                break;
            case 2:
                name = "pixel_cat";
                break;
            case 3:
                name = "river_stone";
                break;
            case 4:
                name = "sunnyday";
                break;
            case 5:
                name = "KT778";
                break;
            case 6:
                name = "tiger88";
                break;
            case 7:
                name = "Comet";
                break;
            case 8:
                name = "Falcon1985";
                break;
            case 9:
                name = "lanternbay";
                break;
            case 10:
                name = "quietzz";
                break;
            case 11:
                name = "Momiji";
                break;
            case 12:
                name = "happyturtle";
                break;
        }
        return name;
    }
}
