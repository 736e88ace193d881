/*
 * Serializable deposit record with an id, name, currency code, a Float sout value and an optional
 * payment date; SerialName fixes the type name used by serialization.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.product.deposit.response.DepositResponse")
internal class DepositResponse(
    val id: Long,
    val nameDeposit: String,
    val currencyCode: String,
    val sout: Float,
    val paymentDate: String?
)
