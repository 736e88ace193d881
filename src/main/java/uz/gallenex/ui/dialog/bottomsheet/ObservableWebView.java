/*
 * WebView that reports its vertical scroll position to an optional listener each time WebView
 * signals a scroll change.
 */
package uz.gallenex.ui.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class ObservableWebView extends WebView {

    /**
     * Null means no listener; setting a new one replaces the previous one, so at most one listener
     * is notified.
     */
    public ScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final ScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollChangedCallback callback = onScrollChangedCallback;
        if (callback != null) {
            // Only the new top offset t is forwarded; the horizontal offset and the previous
            // offsets are dropped.
            callback.onScrolled(t);
        }
    }

    public final void setOnScrollChangedCallback(final ScrollChangedCallback callback) {
        onScrollChangedCallback = callback;
    }

    public interface ScrollChangedCallback {
        void onScrolled(int i);
    }
}
