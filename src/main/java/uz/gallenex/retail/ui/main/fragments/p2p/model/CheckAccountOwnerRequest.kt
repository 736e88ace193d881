/*
 * Gson request body carrying only a transaction id, written under the key transId.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class CheckAccountOwnerRequest(
    @SerializedName("transId") val transId: String
)
