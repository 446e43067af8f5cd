package f.d.a;

import app.assets.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

// The project's own Spine figure actor (missing from the tree; no spine-libgdx class takes these calls).
// Only the members MainMenuScreen calls: the skeleton data loader E0, the skeleton t, and B0 to set an animation.
public class a extends Actor {
    public Skeleton t;
    public AnimationState state;
    public SkeletonRenderer renderer = new SkeletonRenderer();

    // Skeleton data "spine/china_model/<name>.json", skinned from the atlas GameAssets loaded under that name.
    public static SkeletonData E0(String name) {
        SkeletonJson json = new SkeletonJson(GameAssets.modelAtlases.get(name));
        return json.readSkeletonData(Gdx.files.internal("spine/china_model/" + name + ".json"));
    }

    public a(SkeletonData data) {
        t = new Skeleton(data);
        state = new AnimationState(new AnimationStateData(data));
    }

    public void B0(int track, String animation, boolean loop) {
        state.setAnimation(track, animation, loop);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        state.update(delta);
        state.apply(t);
        t.updateWorldTransform();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        renderer.draw(batch, t);
    }
}
