/*
 * Two registration states coded 0 and 1; valueOf(int) maps a code back, and any other code, such
 * as 2 or -1, yields NOTREGISTER.
 */
package com.valbelix.cbp.remotemanagement;

public enum RegistrationState {
    NOTREGISTER(0),
    REGISTER(1);

    int value;

    private RegistrationState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static RegistrationState valueOf(int value) {
        switch (value) {
            case 0:
                return NOTREGISTER;
            case 1:
                return REGISTER;

            default:
                return NOTREGISTER;
        }
    }
}
