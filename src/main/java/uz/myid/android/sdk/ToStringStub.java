package uz.myid.android.sdk;

/**
 * Any call to toString throws.
 */
public final class ToStringStub {

    @Override
    public final String toString() {
        // Always fails with a NullPointerException.
        throw null;
    }
}
