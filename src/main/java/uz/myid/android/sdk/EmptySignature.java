/*
 * Glide cache key that adds nothing to the disk cache digest, shared as one instance.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements com.bumptech.glide.load.Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * No bytes are written, so this key never changes the digest.
     */
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
