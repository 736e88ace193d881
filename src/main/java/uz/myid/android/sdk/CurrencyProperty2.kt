/*
 * Serializable holder for an optional currency string, which is null when the field is absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.confirm.application.data.rest.response.models.Property")
data class CurrencyProperty2 (
    val currency : String? = null
) {
    /**
     * Prints as Property, not CurrencyProperty2, matching the last segment of the serial name.
     */
    override fun toString(): String = "Property(currency=$currency)"
}
