package uz.gallenex.retail.ui.deposit.model

import uz.myid.android.sdk.Jm4

/**
 * isOperationAllowed has no default and must be supplied; accountWallet may be null.
 */
class DepositOperationAllowed(
    @Jm4("isOperationAllowed") val isOperationAllowed: Boolean,
    @Jm4("accountWallet") val accountWallet: String? = ""
)
