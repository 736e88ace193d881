package com.quatalin.hce.dao;

/**
 * Payment network that a card belongs to.
 */
public enum CardNetwork {
    DCBP
}
