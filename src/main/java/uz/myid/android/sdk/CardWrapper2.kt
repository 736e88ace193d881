/*
 * Wraps a MyCardListItem as a CardModel2, keeping it in card.
 */
package uz.myid.android.sdk

class CardWrapper2(val card: MyCardListItem) : CardModel2
