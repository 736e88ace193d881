/*
 * A no-argument function that, on every call, looks up the content preview LinearLayout in the
 * video identification screen it holds.
 */
package uz.myid.android.sdk;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen;

public final class ContentPreviewLookup extends kotlin.jvm.internal.Lambda implements Function0 {
    public final VideoIdentificationScreen screen;

    @Override
    public final Object invoke() {
        // The lookup runs on each call and nothing is cached; findViewById gives null if the id is
        // not present.
        return (LinearLayout) this.screen.findViewById(uz.anormobile.retail.R.id.content_preview);
    }

    public ContentPreviewLookup(VideoIdentificationScreen videoIdentificationScreen) {
        // Arity 0 matches Function0.
        super(0);
        this.screen = videoIdentificationScreen;
    }
}
