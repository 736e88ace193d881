/*
 * Pairs a recipient card number with the new value renameCard; both are non-null Strings for Gson.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class RenameRecentRequest(
    @SerializedName("recipientCardNumber") val recipientCardNumber: String,
    @SerializedName("renameCard") val renameCard: String,
)
