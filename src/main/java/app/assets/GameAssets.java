/*
 * Holds the game's asset manager and the UI atlases as static state, builds sprite names from
 * numeric ids, and wraps queuing and fetching of textures, fonts, atlases and sounds. Constructing
 * an instance creates the manager and hands it a list of folders, so that must happen before any
 * static method runs. Assets are queued with queueAll or the queue methods and must finish loading
 * in the manager. Only then can loadUi, getFont and loadTextureRegion fetch them, and findRegion
 * further needs loadUi to have set the UI atlas.
 */
package app.assets;

import app.util.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * AssetManager của project.
 */
public class GameAssets {

    /**
     * AssetManager của project.
     */
    public static AssetManager assetManager;

    /**
     * Atalas chứa textures của ui.
     */
    public static TextureAtlas uiAtlas;

    /**
     * Atlases for models, keyed by short name; loadUi stores the figure atlas under "figure".
     */
    public static HashMap<String, TextureAtlas> modelAtlases = new HashMap<String, TextureAtlas>();

    public GameAssets() {
        // Reassigns the static field, so a second instance replaces the manager that every static
        // method uses.
        assetManager = new AssetManager();
        AssetLoader.loadFolders(true, assetManager, new String[]{"Preload", "Texture", "UI", "Fonts", "spine/china_model"});
    }

    public static final String emoticonCryName(int id) {
        return "emoticon_cry_" + id;
    }

    public static final String emoticonSmileName(int id) {
        return "emoticon_smile_" + id;
    }

    public static final String backName(int id) {
        return "back_" + id;
    }

    public static final String avatarName(int id) {
        // Ids above 13 are clamped, so 20 gives "ava_13"; ids at or below 13, including negatives,
        // pass through unchanged.
        if (id > 13) id = 13;
        return "ava_" + id;
    }

    public static final String cardName(int id) {
        // Card regions are named by the bare number, so 7 gives "7".
        return "" + id;
    }

    public static final String scoreBetName(int id) {
        return "scoreBet" + id;
    }

    public static final String dayName(int id) {
        return "day" + id;
    }

    public static final String chiImageName(int id) {
        return "img_chi" + id;
    }

    public static BitmapFont getFont(String name) {
        BitmapFont fnt = assetManager.get(name, BitmapFont.class);
        // The filter is set on the font's texture on every call, and get throws if the font has
        // not finished loading.
        fnt.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return fnt;
    }

    public static TextureRegion loadTextureRegion(String name) {
        Texture texture = assetManager.get(name, Texture.class);
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        texture.setFilter(filter, filter);
        return new TextureRegion(texture);
    }

    public static TextureRegion findRegion(String name) {
        // Returns null when the atlas has no region of that name; uiAtlas is null until loadUi
        // runs.
        return uiAtlas.findRegion(name);
    }

    public static void loadUi() {
        uiAtlas = assetManager.get("Texture/ui.atlas", TextureAtlas.class);
        modelAtlases.put("figure", assetManager.get("spine/china_model/figure.atlas", TextureAtlas.class));
    }

    public static void queueUi() {
        assetManager.load("Texture/ui.atlas", TextureAtlas.class);
        assetManager.load("spine/china_model/figure.atlas", TextureAtlas.class);
    }

    public static void queueFont(String name) {
        assetManager.load(name, BitmapFont.class);
    }

    public static void queueTexture(String name) {
        assetManager.load(name, Texture.class);
    }

    public static void queueAll() {
        GameAssets.queueTexture("UI/backgroundGamePlay.jpg");
        GameAssets.queueTexture("UI/backgroundStart.jpg");
        GameAssets.queueUi();
        GameAssets.queueFont("Fonts/font_blue.fnt");
        GameAssets.queueFont("Fonts/font_gold.fnt");
        GameAssets.queueFont("Fonts/font_purple.fnt");
        GameAssets.queueFont("Fonts/font_silver.fnt");
        GameAssets.queueFont("Fonts/font_yellow.fnt");
        GameAssets.queueFont("Fonts/purpleRankpurpleRank.fnt");
        GameAssets.queueFont("Fonts/Saira_ExtraBold.fnt");
        GameAssets.queueFont("Fonts/Saira_Regular.fnt");
        assetManager.load("Sounds/buttonClick.mp3", Sound.class);
        assetManager.load("Sounds/downcards.mp3", Sound.class);
        assetManager.load("Sounds/eatcard.wav", Sound.class);
        assetManager.load("Sounds/lose.wav", Sound.class);
        assetManager.load("Sounds/playcard.wav", Sound.class);
        assetManager.load("Sounds/coin.wav", Sound.class);
        assetManager.load("Sounds/win.mp3", Sound.class);
    }
}
