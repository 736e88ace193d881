package uz.gallenex.moneysend.actual.model;

import runtime.Intrinsics;

import serialization.JsonName;

/**
 * Wraps a single card number under the JSON key recipientCardPan.
 */
public final class RecipientCardPan {
    @JsonName("recipientCardPan")
    private final String recipientCardPan;

    /**
     * Throws if the number is null; an empty string is accepted.
     */
    public RecipientCardPan(String recipientCardPan) {
        Intrinsics.checkNotNullParameter(recipientCardPan, "recipientCardPan");
        this.recipientCardPan = recipientCardPan;
    }

    public final String getRecipientCardPan() {
        return recipientCardPan;
    }
}
