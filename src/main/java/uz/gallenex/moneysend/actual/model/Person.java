/*
 * Immutable Gson-mapped party of a transfer, made of a type string, an integer currency code and a
 * nested Param with its card details.
 */
package uz.gallenex.moneysend.actual.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Person {
    @SerializedName("currency")
    private final int currency;

    @SerializedName("params")
    private final Param params;

    @SerializedName("type")
    private final String type;

    public Person(Param params, String type, int currency) {
        // params and type are rejected at construction when null, so their getters never return
        // null, and currency is a primitive int that cannot be null.
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(type, "type");
        this.params = params;
        this.type = type;
        this.currency = currency;
    }

    public final int getCurrency() {
        return currency;
    }

    public final Param getParams() {
        return params;
    }

    public final String getType() {
        return type;
    }
}
