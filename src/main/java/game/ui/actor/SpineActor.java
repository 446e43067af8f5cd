package game.ui.actor;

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

// A Spine figure on the stage: its skeleton, posed each frame by its animation state and drawn by a SkeletonRenderer.
public class SpineActor extends Actor {
    public Skeleton skeleton;
    public AnimationState state;
    /**
     * Each actor owns its renderer, so nothing about drawing is shared between actors.
     */
    public SkeletonRenderer renderer = new SkeletonRenderer();

    // Skeleton data "spine/china_model/<name>.json", skinned from the atlas GameAssets loaded under that name.
    public static SkeletonData loadSkeletonData(String name) {
        // GameAssets must already hold an atlas under this same name, or the skin's regions can't
        // be resolved.
        SkeletonJson json = new SkeletonJson(GameAssets.modelAtlases.get(name));
        return json.readSkeletonData(Gdx.files.internal("spine/china_model/" + name + ".json"));
    }

    public SpineActor(SkeletonData data) {
        skeleton = new Skeleton(data);
        state = new AnimationState(new AnimationStateData(data));
    }

    public void setAnimation(int track, String animation, boolean loop) {
        state.setAnimation(track, animation, loop);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Order matters: advance time, pose the bones from the animations, then compute world
        // positions, or draw() shows a stale pose.
        state.update(delta);
        state.apply(skeleton);
        skeleton.updateWorldTransform();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The skeleton is drawn at its own position; the actor's x/y and parentAlpha are not
        // passed on here.
        renderer.draw(batch, skeleton);
    }
}
