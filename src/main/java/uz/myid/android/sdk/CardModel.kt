package uz.myid.android.sdk

/**
 * Anything a card picker can show or hand on as a card: a card list (CardListHolder), a wallet
 * (WalletHolder) or a bare balance (BalanceHolderAdapter).
 */
interface CardModel
