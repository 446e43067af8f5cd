package app.game.controller;

import app.assets.GameAssets;
import app.palette.ColorPalette;
import f.b.a.r.b;

/**
 * Handles the various game sounds.
 */
public class SoundManager {

    /** Singleton instance. */
    public static SoundManager instance;

    public f.b.a.q.e_2 assets;

    /** Public constructor for the sound manager. */
    public SoundManager() {
        instance = this;
        assets = GameAssets.assetManager;
    }

    public void playButtonClick() {
        if(!ColorPalette.paused)   return;
        assets.v("Sounds/buttonClick.mp3", b.class).f();
    }

    public void playCoin() {
        if(!ColorPalette.paused)   return;
        assets.v("Sounds/coin.wav", b.class).f();
    }

    public void playDownCards() {
        if(!ColorPalette.paused)   return;
        assets.v("Sounds/downcards.mp3", b.class).f();
    }

    public void playEatCard() {
        if(!ColorPalette.paused)   return;
        assets.v("Sounds/eatcard.wav", b.class).f();
    }

    public void playLose() {
        if(!ColorPalette.paused)   return;
        assets.v("Sounds/lose.wav", b.class).f();
    }

    public void playPlayCard() {
        if(!ColorPalette.paused)   return;
        assets.v("Sounds/playcard.wav", b.class).f();
    }

    public void playWin() {
        if(!ColorPalette.paused)   return;
        assets.v("Sounds/win.mp3", b.class).f();
    }


}
