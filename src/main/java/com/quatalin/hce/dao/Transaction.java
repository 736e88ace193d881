package com.quatalin.hce.dao;

/**
 * A completed contactless payment as reported to the host app.
 */
public final class Transaction {
    public final long amount;

    public Transaction(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }
}
