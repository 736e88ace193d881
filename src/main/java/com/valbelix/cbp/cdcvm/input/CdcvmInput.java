package com.valbelix.cbp.cdcvm.input;

/**
 * What the device reports about the cardholder verification of a payment.
 */
public interface CdcvmInput {
    boolean isCvmAccepted();

    boolean isCdcvmVerified();
}
