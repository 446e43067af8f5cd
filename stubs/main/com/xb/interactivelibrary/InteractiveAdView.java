// Stands in for the adfly interactive SDK's ad view. There is no ad server here: showing an ad sizes
// the view to the ad and leaves it blank.
package com.xb.interactivelibrary;

import android.content.Context;
import android.view.View;

public class InteractiveAdView extends View {
    public InteractiveAdView(Context context) {
        super(context);
    }

    public void showAd(int width, int height, boolean showCloseIcon, int widgetId) {
        setMinimumWidth(width);
        setMinimumHeight(height);
    }
}
