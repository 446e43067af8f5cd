/*
 * Plays one-shot game sound effects from the shared asset manager, and each play method checks the
 * global sound flag first.
 */
package app.game.controller;

import app.assets.GameAssets;
import app.palette.ColorPalette;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

/**
 * Handles the various game sounds.
 */
public class SoundManager {

    /** Singleton instance. */
    public static SoundManager instance;

    /**
     * Set from GameAssets.assetManager; each sound must already be loaded there, because
     * AssetManager.get throws if it is not.
     */
    public AssetManager assets;

    /** Public constructor for the sound manager. */
    public SoundManager() {
        // Each new instance replaces the static reference, so instance points at the last
        // SoundManager built.
        instance = this;
        assets = GameAssets.assetManager;
    }

    public void playButtonClick() {
        // When sound is off the method returns before any asset lookup, so nothing is fetched or
        // played.
        if(!ColorPalette.soundOn)   return;
        assets.get("Sounds/buttonClick.mp3", Sound.class).play();
    }

    public void playCoin() {
        if(!ColorPalette.soundOn)   return;
        assets.get("Sounds/coin.wav", Sound.class).play();
    }

    public void playDownCards() {
        if(!ColorPalette.soundOn)   return;
        assets.get("Sounds/downcards.mp3", Sound.class).play();
    }

    public void playEatCard() {
        if(!ColorPalette.soundOn)   return;
        assets.get("Sounds/eatcard.wav", Sound.class).play();
    }

    public void playLose() {
        if(!ColorPalette.soundOn)   return;
        assets.get("Sounds/lose.wav", Sound.class).play();
    }

    public void playPlayCard() {
        if(!ColorPalette.soundOn)   return;
        assets.get("Sounds/playcard.wav", Sound.class).play();
    }

    public void playWin() {
        if(!ColorPalette.soundOn)   return;
        assets.get("Sounds/win.mp3", Sound.class).play();
    }


}
