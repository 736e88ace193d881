package com.valbelix.cbp.dao.card;

/**
 * Whether a mobile PIN is set for a card or the wallet.
 */
public enum PinState {
    PIN_NOT_SET(0),
    PIN_SET(1);

    public final int value;

    PinState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PinState valueOf(int value) {
        for (PinState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        throw new IllegalArgumentException("No PinState " + value);
    }
}
