/*
 * Shows a downloaded image through a texture and drawable that exist right away. A placeholder is
 * created at once, and a background thread downloads the image, decodes it and pads it to
 * power-of-two size. The render thread then loads those pixels into the same Texture object, so
 * existing references show the image.
 */
package game.ui.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class RemoteImage {
    public Texture texture;
    public TextureRegionDrawable image;

    public RemoteImage(String url, int width, int height) {
        // Placeholder texture, replaced once the download finishes
        texture = new Texture(45, 45, Pixmap.Format.Alpha);
        // The region starts at width by height even though the placeholder is 45 by 45; it is cut
        // to the real image size after loading.
        image = new TextureRegionDrawable(new TextureRegion(texture, 0, 0, width, height));

        new Thread(new Runnable()             {
            @Override
            public void run() {
                byte[] bytes = HttpUtil.getBytes(url);
                if (bytes != null) {
                    Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
                    final int w = pixmap.getWidth(), h = pixmap.getHeight();
                    // Copy into a pixmap with power-of-two dimensions
                    int nw = MathUtils.nextPowerOfTwo(pixmap.getWidth()), nh = MathUtils.nextPowerOfTwo(pixmap.getHeight());
                    final Pixmap padded = new Pixmap(nw, nh, pixmap.getFormat());
                    padded.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
                    pixmap.dispose();

                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Texture newTex = new Texture(padded);
                            // Reloading into the existing texture, rather than replacing the
                            // field, keeps callers holding texture or image valid. The temporary
                            // texture and the padded pixmap are then freed.
                            texture.load(newTex.getTextureData());
                            newTex.dispose();
                            padded.dispose();
                            // Limits the region to the original w by h so the padding is not
                            // drawn.
                            image.getRegion().setRegion(0, 0, w, h);
                        }
                    });
                }
            }
        }).start();
    }
}
