// Stand-in for ML Kit's com.google.mlkit.common.MlKitException (ML Kit is not served on Maven
// Central): the exception a detector reports, with its error code.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
