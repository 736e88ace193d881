/*
 * Wraps an AmountHolder so it can be used wherever a CardModel is expected.
 */
package uz.myid.android.sdk

class BalanceHolderAdapter(
    val balanceHolder: AmountHolder,
) : CardModel
