/*
 * Forwards each check unchanged to Dagger's Preconditions, which returns the reference when it is
 * non-null and throws NullPointerException when it is null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

/**
 * Dagger's Preconditions as the card SDK's factories call it.
 */
public final class NullChecks {
    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /**
     * This form and checkNotNullFromProvides differ from checkNotNull only in the message Dagger
     * puts in the exception.
     */
    public static <T> T checkNotNullFromComponent(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
