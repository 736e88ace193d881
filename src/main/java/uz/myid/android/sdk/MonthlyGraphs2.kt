/*
 * Serializable model for one monthly entry of a payment graph, registered under an explicit serial
 * name. Every field has a default, so missing keys decode to null, or to 0 for index.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.payment.graph.data.response.MonthlyGraphs")
data class MonthlyGraphs(
    val status: String? = null,
    val date: String? = null,
    val debtTotal: Long? = null,
    val debtMain: Long? = null,
    val debtPercentage: Int? = null,
    val packageFee: Int? = null,
    val index: Int = 0
) : ResponseModel
