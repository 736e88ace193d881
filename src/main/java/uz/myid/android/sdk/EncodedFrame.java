/*
 * Bundles one frame's CameraX image metadata with its encoded bytes and a flag that marks whether
 * it is the last frame of its sequence.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageInfo;

public final class EncodedFrame {
    @NonNull
    public final ImageInfo info;
    @NonNull
    public final byte[] data;
    public final boolean isLast;

    public EncodedFrame(@NonNull ImageInfo imageInfo, @NonNull byte[] data, boolean isLast) {
        this.info = imageInfo;
        this.data = data;
        this.isLast = isLast;
    }
}
