package com.quatalin.hce.dao;

/**
 * Lifecycle state of a card in the wallet.
 */
public enum CardStatus {
    CREATED, NOT_ACTIVATED, ACTIVATED, SUSPENDED, UNKNOWN
}
