/*
 * Serializable request body whose only field goes out under the name promo, holding the promocode
 * string.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.terms.data.datasource.rest.request.PromocodeRequest")
class PromocodeBody(@SerialName("promo") val promocode: String)
