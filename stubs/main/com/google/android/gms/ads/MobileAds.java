// Stands in for Google Mobile Ads' MobileAds: initialisation completes at once (no ad server here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called before initialize returns; the library calls back later.
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
