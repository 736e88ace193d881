package com.valbelix.cbp.cdcvm.input;

/**
 * The cardholder's answer on the verification screen.
 */
public interface CdcvmUiResult {
    boolean isAccepted();

    boolean isRejected();
}
