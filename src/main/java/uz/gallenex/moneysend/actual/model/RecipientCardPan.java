/*
 * Immutable Gson-mapped wrapper around a single card number string, serialised under the key
 * recipientCardPan; the constructor rejects null, so the getter never returns null.
 */
package uz.gallenex.moneysend.actual.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RecipientCardPan {
    @SerializedName("recipientCardPan")
    private final String recipientCardPan;

    public RecipientCardPan(String recipientCardPan) {
        Intrinsics.checkNotNullParameter(recipientCardPan, "recipientCardPan");
        this.recipientCardPan = recipientCardPan;
    }

    public final String getRecipientCardPan() {
        return recipientCardPan;
    }
}
