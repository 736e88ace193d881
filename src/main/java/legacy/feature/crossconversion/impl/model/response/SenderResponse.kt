/*
 * Holds a sender's name, amount, commission and currency from a response, each read under its
 * annotated key.
 */
package legacy.feature.crossconversion.impl.model.response

import uz.myid.android.sdk.SerializedName

/**
 * Every field is nullable, so callers must handle a missing value.
 */
internal data class SenderResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("commission") val commission: Double?,
    @SerializedName("currency") val currency: Int?,
)
