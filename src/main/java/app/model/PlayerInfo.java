package app.model;

public class PlayerInfo {

    public String name;
    public int score;
    public String avatar;
    public int rank;

    public PlayerInfo(String name, int score, String avatar, int rank, int type) {
        this.name = name;
        this.score = score;
        this.avatar = avatar;
        this.rank = rank;
    }
}
