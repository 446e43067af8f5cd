// Stand-in for the MoPub SDK's com.mopub.nativeads.ViewBinder: the view ids of a native ad's layout,
// under the field letters NativeViewHolder reads.
package com.mopub.nativeads;

public class ViewBinder {
    public final int b; // title
    public final int c; // text
    public final int d; // call-to-action
    public final int e; // main image
    public final int f; // icon image
    public final int g; // privacy information icon
    public final int h; // sponsored text

    public ViewBinder(int titleId, int textId, int callToActionId, int mainImageId, int iconImageId,
            int privacyIconId, int sponsoredTextId) {
        this.b = titleId;
        this.c = textId;
        this.d = callToActionId;
        this.e = mainImageId;
        this.f = iconImageId;
        this.g = privacyIconId;
        this.h = sponsoredTextId;
    }
}
