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
            nativeView.titleView = (TextView) parentView.findViewById(viewBinder.b );
            nativeView.textView = (TextView) parentView.findViewById(viewBinder.c );
            nativeView.callToActionView = (TextView) parentView.findViewById(viewBinder.d );
            nativeView.mainImageView = (ImageView) parentView.findViewById(viewBinder.e );
            nativeView.iconImageView = (ImageView) parentView.findViewById(viewBinder.f );
            nativeView.privacyIconView = (ImageView) parentView.findViewById(viewBinder.g );
            nativeView.sponsoredView = (TextView) parentView.findViewById(viewBinder.h );
            return nativeView;

        } catch (ClassCastException exception) {
            MoPubLog.log(MoPubLog.SdkLogEvent.ERROR_WITH_THROWABLE,
                    "Could not cast from id in ViewBinder to expected View type", exception);
            return EMPTY;
        }
    }

    @VisibleForTesting
    public static final NativeViewHolder EMPTY = new NativeViewHolder();
}
