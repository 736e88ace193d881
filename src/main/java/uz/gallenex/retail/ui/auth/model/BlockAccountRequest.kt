/*
 * Gson request body that pairs a username with a hash, sent under the key hashToken.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class BlockAccountRequest (
    @SerializedName("username")
    val username: String,
    @SerializedName("hashToken")
    val hash: String

)
