package uz.myid.android.sdk

/**
 * Written for the card pieces that name it (not from the first commit): the cards a [CardsRequest]
 * sends (its callers pass a plain list).
 */
typealias CardItemList = List<Any>

/** The deposit withdrawal's binding as the first commit's WalletLoadingRenderer names it. */
typealias WalletBinding = DepositWithdrawalBinding
