/*
 * Only the first pointer can start a click, so a second finger on the same actor triggers nothing.
 */
package game.input.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SingleClickListener extends ClickListener {

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if (pointer > 0) return false; // Ignore touches from additional pointers.
      return super.touchDown(event, x, y, pointer, button);
   }

}
