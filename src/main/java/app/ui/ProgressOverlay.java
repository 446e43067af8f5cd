/*
 * Full-screen dark overlay with an indeterminate spinner in its center. It stays hidden until
 * attachTo adds it to the root of a given view, and detach removes and hides it again. The
 * constructor fixes the background at about 70% opacity.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mopub.common.Preconditions;
import com.mopub.common.util.Dips;
import com.mopub.common.util.Views;

public class ProgressOverlay extends ViewGroup {
    public final ProgressBar spinner;
    public int spinnerSizePx;

    public ProgressOverlay(final Context context) {
        super(context);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        setVisibility(GONE);

        this.setBackgroundColor(Color.BLACK);
        this.getBackground().setAlpha(180);  // 70% alpha

        spinner = new ProgressBar(context);
        // This is a half-size: onLayout extends it in each direction from the center, giving a
        // spinner 50 dp square.
        spinnerSizePx = Dips.asIntPixels(25, getContext());
        spinner.setIndeterminate(true);
        addView(spinner);
    }

    public boolean attachTo(final View view) {
        Preconditions.checkNotNull(view);
        final View rootView = view.getRootView();
        // Returns false without changing visibility or the view tree when the root is not a
        // ViewGroup.
        if (rootView == null || !(rootView instanceof ViewGroup)) return false;
        final ViewGroup parentView = (ViewGroup)rootView;

        // we want to match the width, and height of the entire screen
        // ensure this is visible right away so some subviews are drawn
        setVisibility(VISIBLE);
        setMeasuredDimension(rootView.getWidth(), rootView.getHeight());
        // Calling attachTo again without detach adds a view that already has a parent, which
        // Android rejects with an IllegalStateException.
        parentView.addView(this);
        forceLayout();

        return true;
    }

    /**
     * Reports true unconditionally.
     */
    public boolean detach() {
        Views.removeFromParent(this);
        setVisibility(GONE);
        return true;
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // The spinner is repositioned only when the overlay's bounds change; otherwise it keeps
        // its last position.
        if (changed) {
            // Example: l=0, r=1080, t=0, b=1920 gives a center of (540, 960); at 2x density
            // spinnerSizePx is 50, so the spinner spans 490..590 by 910..1010.
            final int posX = (l + r) / 2;
            final int posY = (t + b) / 2;
            spinner.layout(posX - spinnerSizePx, posY - spinnerSizePx,
                    posX + spinnerSizePx, posY + spinnerSizePx);
        }
    }
}
