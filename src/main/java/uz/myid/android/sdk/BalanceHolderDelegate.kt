/*
 * Wraps a CardInfo as a CardModel2, exposing it as balanceHolder.
 */
package uz.myid.android.sdk

class BalanceHolderDelegate(@JvmField val balanceHolder: CardInfo) : CardModel2
