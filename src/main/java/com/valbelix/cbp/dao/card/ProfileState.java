/*
 * Maps each card profile state to a fixed int code, 0 to 2, and back.
 */
package com.valbelix.cbp.dao.card;

/**
 * State of a stored card profile.
 */
public enum ProfileState {
    UNINITIALIZED(0),
    INITIALIZED(1),
    SUSPENDED(2);

    public final int value;

    ProfileState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown code, such as 3, throws IllegalArgumentException instead of returning null.
     */
    public static ProfileState valueOf(int value) {
        for (ProfileState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        throw new IllegalArgumentException("No ProfileState " + value);
    }
}
