/*
 * Inflates the native_ad layout and binds it twice: once with a binder whose ids are in the order
 * the holder expects, where each holder field must be the exact view with that id, and once with
 * the title id swapped for the icon image id, where the whole bind must answer the shared EMPTY
 * holder instead of a partly filled one.
 */
package app.ui;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.maubinh.R;
import com.mopub.nativeads.ViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NativeViewHolder finds a native ad's views by the binder's ids, or answers EMPTY when an id names the wrong kind of view. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewHolderTest {
    @Test
    public void bindsTheLayoutsViews() {
        Context context = RuntimeEnvironment.getApplication();
        View layout = LayoutInflater.from(context).inflate(R.layout.native_ad, null);
        // Argument order is title, text, call to action, main image, icon, privacy icon,
        // sponsored, matching the fields checked below.
        ViewBinder binder = new ViewBinder(R.id.native_title, R.id.native_text, R.id.native_cta,
                R.id.native_main_image, R.id.native_icon_image, R.id.native_privacy_icon, R.id.native_sponsored);

        NativeViewHolder holder = NativeViewHolder.bind(layout, binder);
        assertSame(layout, holder.rootView);
        assertSame(layout.findViewById(R.id.native_title), holder.titleView);
        assertSame(layout.findViewById(R.id.native_text), holder.textView);
        assertSame(layout.findViewById(R.id.native_cta), holder.callToActionView);
        assertSame(layout.findViewById(R.id.native_main_image), holder.mainImageView);
        assertSame(layout.findViewById(R.id.native_icon_image), holder.iconImageView);
        assertSame(layout.findViewById(R.id.native_privacy_icon), holder.privacyIconView);
        assertSame(layout.findViewById(R.id.native_sponsored), holder.sponsoredView);

        // Only the first id differs from the binder above, so the EMPTY answer is caused by the
        // title slot alone.
        ViewBinder wrong = new ViewBinder(R.id.native_icon_image, R.id.native_text, R.id.native_cta,
                R.id.native_main_image, R.id.native_icon_image, R.id.native_privacy_icon, R.id.native_sponsored);
        assertSame(NativeViewHolder.EMPTY, NativeViewHolder.bind(layout, wrong));
    }
}
