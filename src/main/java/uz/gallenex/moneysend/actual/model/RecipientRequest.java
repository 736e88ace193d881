/*
 * Immutable Gson-mapped transfer request that pairs a sender and a recipient Person with an agent
 * transaction id, an amount and an optional currency, each bound to the JSON key named in its
 * annotation.
 */
package uz.gallenex.moneysend.actual.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RecipientRequest {
    @SerializedName("agentTranId")
    private final String agentTranId;

    @SerializedName("amount")
    private final double amount;

    /**
     * This is a boxed Integer, unlike Person's int currency, so it can be null, and Gson by
     * default then leaves the key out of the JSON.
     */
    @SerializedName("currency")
    private final Integer currency;

    @SerializedName("from")
    private final Person from;

    @SerializedName("to")
    private final Person to;

    public RecipientRequest(String agentTranId, Person from, Person to, double amount, Integer currency) {
        Intrinsics.checkNotNullParameter(agentTranId, "agentTranId");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.agentTranId = agentTranId;
        this.from = from;
        this.to = to;
        this.amount = amount;
        this.currency = currency;
    }

    public final String getAgentTranId() {
        return agentTranId;
    }

    public final double getAmount() {
        return amount;
    }

    public final Integer getCurrency() {
        return currency;
    }

    public final Person getFrom() {
        return from;
    }

    public final Person getTo() {
        return to;
    }
}
