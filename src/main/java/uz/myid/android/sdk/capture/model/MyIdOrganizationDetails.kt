package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Model class used for organization's data.
 *
 * You can set either or both of the input parameters.
 *
 * @param [phoneNumber] Support phone number for screen placeholders.
 * @param [logo] Drawable resource id of the organization logo.
 */
@Keep
public data class MyIdOrganizationDetails(
    public val phoneNumber: String? = null,
    public val logo: Int? = null
)
