package game.ui.helpers;

import f.b.a.u.k_2;
import f.b.a.u.m;
import f.b.a.u.s.n;
import f.b.a.y.a.l.l_2;

public class RemoteImage {
    public m texture;
    public l_2 image;

    public RemoteImage(String url, int progPos, int progWidth) {
        // Placeholder texture, replaced once the download finishes
        texture = new m(45, 45, k_2.c.Alpha);
        image = new l_2(new n(texture, 0, 0, progPos, progWidth));

        new Thread(new Runnable()             {
            @Override
            public void run() {
                byte[] bytes = HttpUtil.getBytes(url);
                if (bytes != null) {
                    k_2 pixmap = new k_2(bytes, 0, bytes.length);
                    final int w = pixmap.K(), h = pixmap.B();
                    // Copy into a pixmap with power-of-two dimensions
                    int nw = f.b.a.w.f_2.g(pixmap.K()), nh = f.b.a.w.f_2.g(pixmap.B());
                    final k_2 padded = new k_2(nw, nh, pixmap.p());
                    padded.i(pixmap, 0, 0, 0, 0, pixmap.K(), pixmap.B());
                    pixmap.dispose();

                    f.b.a.g_2.a.l(new Runnable() {
                        @Override
                        public void run() {
                            m newTex = new m(padded);
                            texture.V(newTex.R());
                            image.q().l(0, 0, w, h);
                        }
                    });
                }
            }
        }).start();
    }
}
