package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.model.UserAdditionalInfo

/**
 * Fields are private and only additionalInfo has a getter. additionalInfo has no default, so it
 * must always be supplied. toString prints the class as AccountResponse and includes pinfl,
 * passport series and address.
 */
data class AccountResponse2(
    @JsonName("id") private var id: Long = 0,
    @JsonName("passportSeries") private var passportSeries: String = "",
    @JsonName("pinfl") private var pinfl: String? = null,
    @JsonName("address") private var address: String = "",
    @JsonName("imageUrl") private var imageUrl: String? = null,
    @JsonName("theme") private var theme: String? = null,
    @JsonName("language") private var language: String? = null,
    @JsonName("isClient") private var isClient: Boolean = false,
    @JsonName("userId") private var userId: Long = 0,
    @JsonName("additionalInfo") private var additionalInfo: UserAdditionalInfo,
    @JsonName("success") private var success: Boolean? = null,
    @JsonName("clientType") private var clientType: String? = null
) {
    fun getAdditionalInfo(): UserAdditionalInfo = additionalInfo

    override fun toString(): String =
        "AccountResponse(id=$id, passportSeries=$passportSeries, pinfl=$pinfl, address=$address, " +
            "imageUrl=$imageUrl, theme=$theme, language=$language, isClient=$isClient, userId=$userId, " +
            "additionalInfo=$additionalInfo, success=$success, clientType=$clientType)"
}
