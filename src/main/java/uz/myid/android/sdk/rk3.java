package uz.myid.android.sdk;

import dagger.internal.Preconditions;

/**
 * Dagger's Preconditions under its shrunk name.
 */
public final class rk3 {
    public static <T> T k(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
