/*
 * Carries an account and a new name, both non-null, under the JSON keys "account" and "name".
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class UpdateWalletRequest(
    @SerializedName("account")
    val account: String,
    @SerializedName("name")
    val name: String
)
