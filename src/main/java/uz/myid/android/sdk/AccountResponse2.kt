/*
 * Holds an account profile read by the serialized names in the annotations: identity and passport
 * data, address, image, theme and language, client flags and additional user info. Every field is
 * private, so outside code reads only additionalInfo, through its getter; the rest appear only in
 * toString and in the generated data-class equals and hashCode.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.model.UserAdditionalInfo

/**
 * additionalInfo has no default, so every constructor call must pass it.
 */
data class AccountResponse2(
    @SerializedName("id") private var id: Long = 0,
    @SerializedName("passportSeries") private var passportSeries: String = "",
    @SerializedName("pinfl") private var pinfl: String? = null,
    @SerializedName("address") private var address: String = "",
    @SerializedName("imageUrl") private var imageUrl: String? = null,
    @SerializedName("theme") private var theme: String? = null,
    @SerializedName("language") private var language: String? = null,
    @SerializedName("isClient") private var isClient: Boolean = false,
    @SerializedName("userId") private var userId: Long = 0,
    @SerializedName("additionalInfo") private var additionalInfo: UserAdditionalInfo,
    @SerializedName("success") private var success: Boolean? = null,
    @SerializedName("clientType") private var clientType: String? = null
) {
    fun getAdditionalInfo(): UserAdditionalInfo = additionalInfo

    override fun toString(): String =
        "AccountResponse(id=$id, passportSeries=$passportSeries, pinfl=$pinfl, address=$address, " +
            "imageUrl=$imageUrl, theme=$theme, language=$language, isClient=$isClient, userId=$userId, " +
            "additionalInfo=$additionalInfo, success=$success, clientType=$clientType)"
}
