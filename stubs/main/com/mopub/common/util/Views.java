// Stand-in for the MoPub SDK's com.mopub.common.util.Views: removes a view from its parent.
package com.mopub.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class Views {
    private Views() {
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
