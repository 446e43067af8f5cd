/*
 * Looks up the views of a native ad layout using the ids in a MoPub ViewBinder and keeps them in
 * public fields. bind builds a new holder on each call. If any id resolves to a view of the wrong
 * type, it returns the shared EMPTY holder instead, whose fields are all null, including rootView.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.ViewBinder;

public class NativeViewHolder{

    public TextView textView;
    public TextView titleView;
    public TextView callToActionView;
    public ImageView mainImageView;
    public ImageView iconImageView;
    public ImageView privacyIconView;
    public TextView sponsoredView;
    public View rootView;

    static public NativeViewHolder bind(final View parentView, final ViewBinder viewBinder) {
        NativeViewHolder nativeView = new NativeViewHolder();
        nativeView.rootView = parentView;

        try {
            // A missing id makes findViewById return null, and casting null succeeds, so that
            // field just stays null; only a view of the wrong type reaches the catch.
            nativeView.titleView = (TextView) parentView.findViewById(viewBinder.titleId );
            nativeView.textView = (TextView) parentView.findViewById(viewBinder.textId );
            nativeView.callToActionView = (TextView) parentView.findViewById(viewBinder.callToActionId );
            nativeView.mainImageView = (ImageView) parentView.findViewById(viewBinder.mainImageId );
            nativeView.iconImageView = (ImageView) parentView.findViewById(viewBinder.iconImageId );
            nativeView.privacyIconView = (ImageView) parentView.findViewById(viewBinder.privacyInformationIconImageId );
            nativeView.sponsoredView = (TextView) parentView.findViewById(viewBinder.sponsoredTextId );
            return nativeView;

        } catch (ClassCastException exception) {
            MoPubLog.log(MoPubLog.SdkLogEvent.ERROR_WITH_THROWABLE,
                    "Could not cast from id in ViewBinder to expected View type", exception);
            // Callers receive the same shared instance on every failure, so they should not write
            // to its fields.
            return EMPTY;
        }
    }

    @VisibleForTesting
    public static final NativeViewHolder EMPTY = new NativeViewHolder();
}
