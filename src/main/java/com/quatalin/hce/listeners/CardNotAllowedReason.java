/*
 * Reasons passed to TransactionListener.cardNotAllowed.
 */
package com.quatalin.hce.listeners;

public enum CardNotAllowedReason {
    CARD_NOT_SET
}
