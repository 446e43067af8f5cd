package app.assets;

import app.util.AssetLoader;
import f.b.a.q.e_2;
import f.b.a.u.s.b;
import f.b.a.u.s.m;
import f.b.a.u.s.n;

import java.util.HashMap;

/**
 * AssetManager của project.
 */
public class GameAssets {

    /**
     * AssetManager của project.
     */
    public static e_2 assetManager;

    /**
     * Atalas chứa textures của ui.
     */
    public static m uiAtlas;

    public static HashMap<String, m> modelAtlases = new HashMap<String, m>();

    public GameAssets() {
        assetManager = new e_2();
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
        if (id > 13) id = 13;
        return "ava_" + id;
    }

    public static final String intToString(int id) {
        return "" + id;
    }

    public static final String scoreBetName(int id) {
        return "scoreBet" + id;
    }

    public static final String dayName(int id) {
        return "day" + id;
    }

    public static final String chinaImageName(int id) {
        return "img_chi" + id;
    }

    public static b loadSprite(String name) {
        b fnt = assetManager.v(name, b.class);
        fnt.v().f().w(f.b.a.u.m.b.Linear, f.b.a.u.m.b.Linear);
        return fnt;
    }

    public static n loadTextureRegion(String name) {
        f.b.a.u.m texture = assetManager.v(name, f.b.a.u.m.class);
        f.b.a.u.m.b filter = f.b.a.u.m.b.Linear;
        texture.w(filter, filter);
        return new n(texture);
    }

    public static n findRegion(String name) {
        return uiAtlas.j(name);
    }

    public static void loadUi() {
        uiAtlas = assetManager.v("Texture/ui.atlas", m.class);
        modelAtlases.put("figure", assetManager.v("spine/china_model/figure.atlas", m.class));
    }

    public static void unloadUi() {
        assetManager.S("Texture/ui.atlas", m.class);
        assetManager.S("spine/china_model/figure.atlas", m.class);
    }

    public static void unloadFont(String name) {
        assetManager.S(name, b.class);
    }

    public static void unloadTexture(String name) {
        assetManager.S(name, f.b.a.u.m.class);
    }

    public static void unloadAll() {
        GameAssets.unloadTexture("UI/backgroundGamePlay.jpg");
        GameAssets.unloadTexture("UI/backgroundStart.jpg");
        GameAssets.unloadUi();
        GameAssets.unloadFont("Fonts/font_blue.fnt");
        GameAssets.unloadFont("Fonts/font_gold.fnt");
        GameAssets.unloadFont("Fonts/font_purple.fnt");
        GameAssets.unloadFont("Fonts/font_silver.fnt");
        GameAssets.unloadFont("Fonts/font_yellow.fnt");
        GameAssets.unloadFont("Fonts/purpleRankpurpleRank.fnt");
        GameAssets.unloadFont("Fonts/Saira_ExtraBold.fnt");
        GameAssets.unloadFont("Fonts/Saira_Regular.fnt");
        assetManager.S("Sounds/buttonClick.mp3", f.b.a.r.b.class);
        assetManager.S("Sounds/downcards.mp3", f.b.a.r.b.class);
        assetManager.S("Sounds/eatcard.wav", f.b.a.r.b.class);
        assetManager.S("Sounds/lose.wav", f.b.a.r.b.class);
        assetManager.S("Sounds/playcard.wav", f.b.a.r.b.class);
        assetManager.S("Sounds/coin.wav", f.b.a.r.b.class);
        assetManager.S("Sounds/win.mp3", f.b.a.r.b.class);
    }
}
