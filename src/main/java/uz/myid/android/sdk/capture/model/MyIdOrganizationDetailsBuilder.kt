package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Builder class for [MyIdOrganizationDetails] details.
 *
 * @property phoneNumber Support phone number for screen placeholders.
 * @property logo Drawable resource id of the organization logo.
 */
@Keep
public open class MyIdOrganizationDetailsBuilder {
    /**
     * Both properties may stay null; build passes them through without checks.
     */
    public var logo: Int? = null
    public var phoneNumber: String? = null

    /**
     * Build method for creating Details instance.
     */
    public fun build(): MyIdOrganizationDetails {
        // Argument order is phoneNumber then logo, the reverse of the property order above.
        return MyIdOrganizationDetails(phoneNumber, logo)
    }
}
