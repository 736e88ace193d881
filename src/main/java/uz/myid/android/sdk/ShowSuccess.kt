/*
 * Deposit-withdraw side effect that carries the ResultData to show on success.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.model.ResultData

internal data class ShowSuccess(val resultData: ResultData) : DepositWithdrawSideEffect
