package uz.myid.android.sdk;

import java.io.Serializable;

/** Mutable serializable holder for a single {@code long}. */
public final class SerialLong implements Serializable {

    /** Current long value. */
    public long value;

    /**
     * Returns string representation of the current value.
     */
    @Override
    public final String toString() {
        // Gives the decimal form of the value, for example 42 gives "42".
        return String.valueOf(value);
    }
}
