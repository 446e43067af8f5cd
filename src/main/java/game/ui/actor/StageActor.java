package game.ui.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class StageActor extends Actor {
   public ParticleEffect stage;

   public StageActor(ParticleEffect stage) {
      this.stage = stage;
   }



   public void notifyChild(TextureRegion region, int type){

      Array<Sprite> events = new Array<Sprite>();
      Sprite evt = new Sprite(region);
      events.add(evt);
      // Only emitters that exist get the new sprite.
      if(stage.getEmitters().size <= type){
         return;
      }
      ParticleEmitter scene = stage.getEmitters().get(type);
      scene.setSprites(events);

   }

   public ParticleEffect getEffect() {
      return stage;
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      stage.setPosition(getX(),getY());
      stage.update(delta);


   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      stage.draw(batch);
   }
}
