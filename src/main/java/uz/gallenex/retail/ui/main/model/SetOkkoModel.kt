/*
 * Holds two sets of status fields: upper-case ERROR_CODE, ERROR_NOTE and TRANS_ID, and lower-case
 * code and message. All of them are nullable.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

data class SetOkkoModel(
    @SerializedName("ERROR_CODE")
    val ERROR_CODE: String?,
    @SerializedName("ERROR_NOTE")
    val ERROR_NOTE: String?,
    @SerializedName("TRANS_ID")
    val TRANS_ID: String?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?
)
