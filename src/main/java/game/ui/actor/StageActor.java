/*
 * Wraps a ParticleEffect as a scene2d actor: act moves the effect to the actor's position and
 * advances it by delta, and draw renders it without applying parentAlpha.
 */
package game.ui.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class StageActor extends Actor {
   public ParticleEffect effect;

   public StageActor(ParticleEffect effect) {
      this.effect = effect;
   }



   /**
    * Builds a one-sprite list from region and hands it to the emitter at index.
    */
   public void setEmitterSprite(TextureRegion region, int index){

      Array<Sprite> sprites = new Array<Sprite>();
      Sprite sprite = new Sprite(region);
      sprites.add(sprite);
      // Only emitters that exist get the new sprite.
      if(effect.getEmitters().size <= index){
         return;
      }
      ParticleEmitter emitter = effect.getEmitters().get(index);
      emitter.setSprites(sprites);

   }

   public ParticleEffect getEffect() {
      return effect;
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      // The position is synced before the update, so particles emitted this frame start where the
      // actor is.
      effect.setPosition(getX(),getY());
      effect.update(delta);


   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      effect.draw(batch);
   }
}
