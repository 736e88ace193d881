/*
 * Serializable history page that holds a flag for the final page plus transaction records, all
 * nullable so that missing JSON keys decode to null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name the same even if the Kotlin class is renamed.
 */
@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.HistoryResponse")
class HistoryResponse2(

    val lastItem: Boolean? = null,

    val transactions: List<Transaction>? = null,

    ) {
    companion object {
    }
    /**
     * One transaction entry, nested under the parent serial name.
     */
    @Serializable
    @SerialName("uz.gallenex.feature.upt.data.apiservice.response.HistoryResponse.Transaction")
    class Transaction(

        val clientAmount: Long? = null,

        val clientCurrency: String? = null,

        val country: String? = null,

        val foreignPartyFullName: String? = null,

        val status: String? = null,

        val transactionDateTime: String? = null,

        val transactionId: Long? = null,

        ) {
        companion object {
        }
    }
}
