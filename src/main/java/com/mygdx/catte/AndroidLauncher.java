/*
 * This activity builds a PlatformLauncher around itself, gives it to App and to the view that
 * initializeForView returns, then forwards each lifecycle and activity-result callback to it.
 * Every override calls the superclass first, so libGDX handles the event before the platform code
 * sees it.
 */
package com.mygdx.catte;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

import app.platform.App;
import app.platform.PlatformLauncher;

// The Activity the manifest launches: hosts the libGDX view and hands it to PlatformLauncher.
public class AndroidLauncher extends AndroidApplication {

    public PlatformLauncher platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform field must be set before App is built, since App receives it, and before
        // any later callback runs, since each one dereferences it.
        platform = new PlatformLauncher(this);
        platform.setupView(initializeForView(new App(platform)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platform.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        platform.onConfigChanged(config);
    }

    @Override
    protected void onPause() {
        super.onPause();
        platform.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platform.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        platform.onDestroy();
    }
}
