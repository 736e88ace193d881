package uz.myid.android.sdk;

/**
 * Whether the card store (the LDE) has been set up for a wallet.
 */
public enum LdeState {
    UNINITIALIZED(0),
    INITIALIZED(1);

    public final int value;

    LdeState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LdeState valueOf(int value) {
        for (LdeState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        throw new IllegalArgumentException("No LdeState " + value);
    }
}
