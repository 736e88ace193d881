/*
 * Exposes an AmountHolder as a CardModel2 through the balanceHolder property.
 */
package uz.myid.android.sdk

class BalanceProvider(val balanceHolder: AmountHolder) : CardModel2
