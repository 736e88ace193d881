/*
 * Contract for account models that render themselves as a withdrawal-account cell.
 */
package uz.gallenex.feature.asia.pay.amount.input.impl.model

import uz.myid.android.sdk.WithdrawAccountUiState

interface AbstractCellModel {

    fun toCell(): WithdrawAccountUiState
}
