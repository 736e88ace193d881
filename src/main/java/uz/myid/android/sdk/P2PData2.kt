/*
 * Serializable holder of transfer identifiers, each optional and read under the given serialized
 * names; only the two monitoring ids are public.
 */
package uz.myid.android.sdk

import java.io.Serializable

data class P2PData2(
    @SerializedName("PC_ID") private val pcId: String? = null,
    @SerializedName("ACCOUNT") private val account: String? = null,
    @SerializedName("EXT_ID") private val extId: String? = null,
    @SerializedName("INTERNAL_NO") private val internalNo: String? = null,
    @SerializedName("PHONE_NUMBER") private val phoneNumber: String? = null,
    @SerializedName("monitoringChequeId") val monitoringChequeId: String? = null,
    @SerializedName("monitoringTransactionId") val monitoringTransactionId: String? = null
): Serializable {

    /**
     * Prints every field, including the five private ones outside code cannot read directly, under
     * the label P2PData.
     */
    override fun toString(): String =
        "P2PData(pcID=$pcId, account=$account, extID=$extId, internalNo=$internalNo, phoneNumber=$phoneNumber, monitoringChequeId=$monitoringChequeId, monitoringTransactionId=$monitoringTransactionId)"
}
