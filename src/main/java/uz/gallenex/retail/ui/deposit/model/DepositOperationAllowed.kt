/*
 * Carries a JSON answer on whether a deposit operation may proceed.
 */
package uz.gallenex.retail.ui.deposit.model

import com.google.gson.annotations.SerializedName


class DepositOperationAllowed(
    @SerializedName("isOperationAllowed") val isOperationAllowed: Boolean,
    @SerializedName("accountWallet") val accountWallet: String? = ""
)
