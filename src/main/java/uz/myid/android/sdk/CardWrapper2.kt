package uz.myid.android.sdk

/**
 * Exposes a MyCardListItem as a CardModel2.
 */
internal class CardWrapper2(private val card: MyCardListItem) : CardModel2
