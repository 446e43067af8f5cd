// Stand-in for the MoPub SDK's com.mopub.nativeads.ViewBinder: the view ids of a native ad's layout,
// under the field names NativeViewHolder reads.
package com.mopub.nativeads;

public class ViewBinder {
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int mainImageId;
    public final int iconImageId;
    public final int privacyInformationIconImageId;
    public final int sponsoredTextId;

    public ViewBinder(int titleId, int textId, int callToActionId, int mainImageId, int iconImageId,
            int privacyInformationIconImageId, int sponsoredTextId) {
        this.titleId = titleId;
        this.textId = textId;
        this.callToActionId = callToActionId;
        this.mainImageId = mainImageId;
        this.iconImageId = iconImageId;
        this.privacyInformationIconImageId = privacyInformationIconImageId;
        this.sponsoredTextId = sponsoredTextId;
    }
}
