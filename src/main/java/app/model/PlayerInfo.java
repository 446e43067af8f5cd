/*
 * Holds one player's score as text, avatar index, name and rank in public fields set by the
 * constructor.
 */
package app.model;

public class PlayerInfo {

    public String score;
    public int avatarIndex;
    public String name;
    public int rank;

    public PlayerInfo(String score, int avatarIndex, String name, int rank, int type) {
        this.score = score;
        this.avatarIndex = avatarIndex;
        this.name = name;
        this.rank = rank;
    }
}
