/*
 * Zero-argument function that measures the screen's VideoGraphicView, resolved through its lazy
 * holder. Width and height are read when invoke runs, not when the function is created. Before the
 * view is laid out, both come back as 0.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen;
import uz.myid.android.sdk.ui.component.VideoGraphicView;

public final class VideoSizeLambda extends BaseLambda implements Function0 {
    public VideoSizeLambda(VideoIdentificationScreen videoIdentificationScreen) {
        // Arity 0 matches Function0.
        super(0);
        screen = videoIdentificationScreen;
    }

    public final VideoIdentificationScreen screen;

    @Override
    public final Object invoke() {
        return new ViewSize(((VideoGraphicView) screen.videoGraphicViewLazy.getValue()).getWidth(),
                ((VideoGraphicView) screen.videoGraphicViewLazy.getValue()).getHeight());
    }
}
