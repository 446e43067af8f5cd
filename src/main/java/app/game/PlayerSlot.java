/*
 * Loads one seat's high score, name and avatar from the save data when constructed. Seat 0 uses
 * the player's own saved name and avatar; other seats get their avatar by seat number.
 */
package app.game;

import app.assets.GameAssets;
import game.data.settings.SaveData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import game.ui.helpers.GameUtils;

public class PlayerSlot {

    public long highScore;
    public String playerName;
    public int seat;
    public TextureRegion avatar;

    public PlayerSlot(int seat) {
        this.seat = seat;
        load();
    }

    public void load() {
        if (seat == 0) {
            // The score is stored as a string and parsed, so a missing or non-numeric value throws
            // NumberFormatException.
            highScore = Long.parseLong(SaveData.instance.prefs.getString("HighScore"));
            playerName = SaveData.instance.prefs.getString("PlayerName");
            avatar = GameAssets.findRegion(GameAssets.avatarName(SaveData.instance.prefs.getInteger("PlayerAvatar")));
        } else {
            highScore = Long.parseLong(SaveData.instance.prefs.getString("ScoreOfPlayer" + seat));
            playerName = GameUtils.getPlayerName(seat);
            avatar = GameAssets.findRegion(GameAssets.avatarName(seat));
            // If the player picked avatar 2, seat 2 shows avatar 0 instead, so it never matches
            // the player's avatar.
            if (seat == SaveData.instance.prefs.getInteger("PlayerAvatar")) {
                avatar = GameAssets.findRegion(GameAssets.avatarName(0));
            }
        }
    }
}
