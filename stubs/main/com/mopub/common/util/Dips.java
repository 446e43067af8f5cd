// Stand-in for the MoPub SDK's com.mopub.common.util.Dips: density-independent pixels to pixels,
// from the context's display metrics.
package com.mopub.common.util;

import android.content.Context;
import android.util.TypedValue;

public final class Dips {
    private Dips() {
    }

    public static int asIntPixels(float dips, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips,
                context.getResources().getDisplayMetrics()));
    }
}
