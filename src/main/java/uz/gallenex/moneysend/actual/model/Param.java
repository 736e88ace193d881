/*
 * Immutable Gson-mapped set of card and recipient details, with each field bound to the JSON key
 * in its @SerializedName and exposed through a read-only getter. Any field may be null. The second
 * constructor takes a bit mask that nulls chosen leading arguments and then delegates to the
 * first.
 */
package uz.gallenex.moneysend.actual.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class Param {
    @SerializedName("bin")
    private final String bin;

    @SerializedName("ccy")
    private final String ccy;

    @SerializedName("name")
    private final String name;

    @SerializedName("pan")
    private final String pan;

    @SerializedName("recipientBankName")
    private final String recipientBankName;

    @SerializedName("recipientCountryName")
    private final String recipientCountryName;

    @SerializedName("token")
    private final String token;

    /**
     * Arguments come in the order pan, token, bin, bank name, country name, name, ccy, which
     * differs from the field declaration order, so callers passing them by position must follow
     * this signature.
     */
    public Param(String pan, String token, String bin, String recipientBankName, String recipientCountryName, String name, String ccy) {
        this.pan = pan;
        this.token = token;
        this.bin = bin;
        this.recipientBankName = recipientBankName;
        this.recipientCountryName = recipientCountryName;
        this.name = name;
        this.ccy = ccy;
    }

    // Each set bit in mask replaces the matching one of the first five arguments with null.
    public Param(String pan, String token, String bin, String recipientBankName, String recipientCountryName, String name, String ccy, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) nulls pan and bin and keeps the others. Name and ccy are
        // passed through for any mask, and the marker is ignored.
        this((mask & 1) != 0 ? null : pan, (mask & 2) != 0 ? null : token, (mask & 4) != 0 ? null : bin, (mask & 8) != 0 ? null : recipientBankName, (mask & 16) != 0 ? null : recipientCountryName, name, ccy);
    }

    public final String getBin() {
        return bin;
    }

    public final String getCcy() {
        return ccy;
    }

    public final String getName() {
        return name;
    }

    public final String getPan() {
        return pan;
    }

    public final String getRecipientBankName() {
        return recipientBankName;
    }

    public final String getRecipientCountryName() {
        return recipientCountryName;
    }

    public final String getToken() {
        return token;
    }
}
