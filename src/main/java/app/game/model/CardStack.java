package app.game.model;

import app.assets.GameAssets;
import game.ui.helpers.WidgetFactory;
import f.b.a.w.l_2;
import f.b.a.y.a.k.h_2;
import f.b.a.z.a;

public class CardStack extends f.b.a.y.a.e_2 {
	public f.b.a.y.a.e_2 seatGroup;
	public h_2 reportLabel;
	public a<PlayerSeat> seats;
	public float cardWidth;
	public float cardHeight;
	public PlayerBoard board;

	public CardStack(float scaled, PlayerBoard board) {
		this.board = board;
		PlayerSeat seat = new PlayerSeat();
		seat.setCardTexture(GameAssets.findRegion(GameAssets.intToString(0)));
		float cardWidth = GameAssets.findRegion(GameAssets.intToString(0)).c() * scaled;
		float cardHeight = GameAssets.findRegion(GameAssets.intToString(0)).b() * scaled;
		this.cardWidth = cardWidth;
		this.cardHeight = cardHeight;
		seats = new a<>();
		seat.cardImage.q0(this.cardWidth, this.cardHeight);
		seat.cardImage.l0(K() - this.cardWidth / 2, M() - this.cardHeight / 2);
		seatGroup = new f.b.a.y.a.e_2();
		B0(seatGroup);

		reportLabel = WidgetFactory.createLabel("Report", GameAssets.loadSprite("Fonts/Saira_ExtraBold.fnt"));
		reportLabel.u0(0);
		reportLabel.H0(1);

	}

	public void addSeat(PlayerSeat seat) {
		seats.a(seat);
		seat.setStack(this);
		seatGroup.B0(seat);
	}

	public void clearSeats() {
		seatGroup.F0();
		seats.clear();
		reportLabel.t0(false);
	}

	public void alignSeatsTo(CardStack toStack) {
		for (PlayerSeat seat : seats) {
			seat.snapTo(cardWidth, cardHeight);
			seat.moveTo(toStack.K() - cardWidth / 2, toStack.M() - cardHeight / 2);
		}
	}

	public void spreadSeats(float wide) {
		int s = seats.o;
		int d = s / 2;
		int r = (s + 1) % 2;
		for (PlayerSeat seat : seats) {
			seat.snapTo(cardWidth, cardHeight);
			int ord = seats.p(seat, false);
			seat.w0(ord);
			float sub = ((ord - 2)) * cardWidth * wide + 0 * wide * cardWidth / 2;
			float tostop = M() - cardHeight / 2;
			if (seat.slideDirection == PlayerSeat.SlidePosition.UP && seat.active) {
				tostop = seat.cardImage.M();
			}
			seat.moveTo(K() - cardWidth / 2 + sub, tostop);

		}
	}

	public void centerSeats() {
		l_2 position = new l_2(0, 0);
		y0(position);
		seatGroup.l0(position.n, position.o);
	}
}
