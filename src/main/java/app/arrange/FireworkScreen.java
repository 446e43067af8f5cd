/*
 * Spawns particle fireworks at random spots and draws them over this group's children.
 * startFireworks disposes any earlier effects, then schedules seven spawns at staggered delays.
 * Each spawn task cancels the rest once the group has no parent. Every frame, draw advances and
 * renders each effect using the stage camera.
 */
package app.arrange;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import game.ui.helpers.WidgetFactory;

public class FireworkScreen extends Group {
    // Danh sách các hiệu ứng pháo hoa đang chạy
    public Array<ParticleEffect> fireworks = new Array<ParticleEffect>();

    // Hàm tạo pháo hoa tại vị trí ngẫu nhiên
    public void spawnFirework() {
        // A spawn is skipped only once more than 15 effects exist, so the list can reach 16.
        if (fireworks.size > 15) return;

        java.util.Random rand = new java.util.Random();
        // Maps nextFloat's [0,1) range onto [-400,400); for example 0.25 gives -200. The x line
        // does the same over [-800,800).
        float y = -400 + (rand.nextFloat() * (400 - (-400)));
        float x = -800 + (rand.nextFloat() * (800 - (-800)));
        ParticleEffect fw = new ParticleEffect();
        fw.load(
                Gdx.files.internal("Particle/firework.p"),
                Gdx.files.internal("Particle"));
        for (ParticleEmitter e : fw.getEmitters()) {
            e.setPosition(x, y);
        }
        fw.scaleEffect(3f);
        fw.start();
        fireworks.add(fw);
    }

    // Ẩn màn
    public void layoutScreen() {
        WidgetFactory.removeImmediately(this);
    }

    // Khoi dong
    public void startFireworks() {
        WidgetFactory.enableAndShow(this);
        for (ParticleEffect fw : fireworks) fw.dispose();
        fireworks.clear();
        final int m = 7;

        final Array<Timer.Task> pending = new Array<Timer.Task>();
        float p = 0;
        for (int j = 0; j < m; j++) {
            // Each delay adds 0.3 to 1.0 s to the previous one, so spawns never overlap. Steps of
            // 0.5 and 0.8 fire at 0.5 s and 1.3 s.
            p += (float) (Math.random() * 0.7f + 0.3f);

            Timer.Task task = new Timer.Task() {
                public void run() {
                    // Màn đã bị gỡ: hủy các lượt bắn còn lại
                    if (!hasParent()) {
                        for (Timer.Task t : pending) {
                            t.cancel();
                        }
                    	return;
                    }

                    spawnFirework();
                }
            };
            Timer.schedule(task, p);
            pending.add(task);
        }
    }

    // Ve man
    public void drawFireworks(Batch batch) {
        batch.setProjectionMatrix(getStage().getCamera().combined);
        for (ParticleEffect fw : fireworks) {
            // Effects advance only while this group is drawn, by each frame's delta time.
            fw.update(Gdx.graphics.getDeltaTime());
            fw.draw(batch);
        }
    }

    // Vẽ và cập nhật hiệu ứng
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        drawFireworks(batch);
    }
}
