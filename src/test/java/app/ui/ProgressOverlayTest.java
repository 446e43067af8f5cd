/*
 * Builds a FrameLayout holding one content view and attaches a ProgressOverlay through that
 * content view. The overlay must land in the root as a second child, become visible, centre its
 * spinner, and on detach leave the root with only the content and go hidden again.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The overlay shows over the whole root view of the view it is attached to, and goes away on detach. */
@RunWith(RobolectricTestRunner.class)
public class ProgressOverlayTest {
    @Test
    public void attachesToTheRootAndDetaches() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        View content = new View(context);
        root.addView(content);
        ProgressOverlay overlay = new ProgressOverlay(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The spinner size is 25 dp rounded to pixels, for example 25 px at density 1.
        assertEquals(Math.round(25 * density), overlay.spinnerSizePx);
        assertEquals(View.GONE, overlay.getVisibility());

        // The overlay joins the content's parent, not the content itself.
        assertTrue(overlay.attachTo(content));
        assertSame(root, overlay.getParent());
        assertEquals(2, root.getChildCount());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        overlay.layout(0, 0, 200, 100); // the spinner is centred
        // For a 200 by 100 layout the centre is (100, 50). The spinner reaches spinnerSizePx on
        // each side of it, so at density 1 the left edge is 75 and the bottom edge is 75.
        assertEquals(100 - overlay.spinnerSizePx, overlay.spinner.getLeft());
        assertEquals(50 + overlay.spinnerSizePx, overlay.spinner.getBottom());

        assertTrue(overlay.detach());
        assertNull(overlay.getParent());
        assertEquals(1, root.getChildCount());
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
