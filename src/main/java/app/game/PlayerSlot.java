package app.game;

import app.assets.GameAssets;
import app.save.AppState;
import f.b.a.u.s.n;
import game.ui.helpers.GameUtils;

public class PlayerSlot {

    public long highScore;
    public String playerName;
    public int seat;
    public n avatar;

    public PlayerSlot(int seat) {
        this.seat = seat;
        load();
    }

    public void load() {
        if (seat == 0) {
            highScore = Long.parseLong(AppState.prefs.getString("HighScore"));
            playerName = AppState.prefs.getString("PlayerName");
            avatar = GameAssets.findRegion(GameAssets.avatarName(AppState.prefs.getInteger("PlayerAvatar")));
        } else {
            highScore = Long.parseLong(AppState.prefs.getString("ScoreOfPlayer" + seat));
            playerName = GameUtils.getPlayerName(seat);
            avatar = GameAssets.findRegion(GameAssets.avatarName(seat));
            if (seat == AppState.prefs.getInteger("PlayerAvatar")) {
                avatar = GameAssets.findRegion(GameAssets.avatarName(0));
            }
        }
    }
}
