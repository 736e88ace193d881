package uz.myid.android.sdk

/**
 * Written for the card pieces that name it (not from the first commit): the cards a [CardsRequest]
 * sends (its callers pass a plain list).
 */
typealias CardItemList = List<Any>
