/*
 * Suspend contract that requests a transfer between two accounts and returns an OTP response
 * result.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount

interface TransferRequester {
    suspend fun requestTransfer(
        senderAccount: Account,
        receiverAccount: Account,
        amount: Amount
    ): Result2<P2pOtpResponse>
}
