package app.arrange;

import f.b.a.z.r0;

import game.ui.helpers.WidgetFactory;

public class FireworkScreen extends f.b.a.y.a.e_2 {
    // Danh sách các hiệu ứng pháo hoa đang chạy
    public f.b.a.z.a<f.b.a.u.s.f_2> fireworks = new f.b.a.z.a<f.b.a.u.s.f_2>();

    // Hàm tạo pháo hoa tại vị trí ngẫu nhiên
    public void spawnFirework() {
        if (fireworks.o > 15) return;

        java.util.Random rand = new java.util.Random();
        float y = -400 + (rand.nextFloat() * (400 - (-400)));
        float x = -800 + (rand.nextFloat() * (800 - (-800)));
        f.b.a.u.s.f_2 fw = new f.b.a.u.s.f_2();
        fw.k(
                f.b.a.g_2.e.a("Particle/firework.p"),
                f.b.a.g_2.e.a("Particle"));
        for (f.b.a.u.s.g_2 e : fw.j()) {
            e.C(x, y);
        }
        fw.M(3f);
        fw.P();
        fireworks.a(fw);
    }

    // Ẩn màn
    public void layoutScreen() {
        WidgetFactory.removeImmediately(this);
    }

    // Khoi dong
    public void startFireworks() {
        WidgetFactory.enableAndShow(this);
        fireworks.clear();
        final int m = 7;

        final f.b.a.z.a<r0.a> pending = new f.b.a.z.a<r0.a>();
        float p = 0;
        for (int j = 0; j < m; j++) {
            p += (float) (Math.random() * 0.7f + 0.3f);

            r0.a task = new r0.a() {
                public void run() {
                    // Màn đã bị gỡ: hủy các lượt bắn còn lại
                    if (!P()) {
                        for (r0.a t : pending) {
                            t.a();
                        }
                    	return;
                    }

                    spawnFirework();
                }
            };
            r0.d(task, p);
            pending.a(task);
        }
    }

    // Ve man
    public void drawFireworks(f.b.a.u.s.a batch) {
        batch.I(H().Y().f_4);
        for (f.b.a.u.s.f_2 fw : fireworks) {
            fw.Q(f.b.a.g_2.b.d());
            fw.i(batch);
        }
    }

    // Vẽ và cập nhật hiệu ứng
    @Override
    public void t(f.b.a.u.s.a batch, float parentAlpha) {
        super.t(batch, parentAlpha);
        drawFireworks(batch);
    }
}
