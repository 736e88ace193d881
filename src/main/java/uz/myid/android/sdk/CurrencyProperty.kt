/*
 * Serializable holder for a single currency code, read from the JSON key "currency".
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.respons.creditApplicationForm.details.Property")
data class CurrencyProperty(

    @SerialName(value = "currency") val currency: String,

) {
    /**
     * The text begins with "Property" rather than the class name, matching the last segment of the
     * serial name.
     */
    override fun toString(): String = "Property(currency=$currency)"

    companion object
}
