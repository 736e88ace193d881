package uz.myid.android.sdk

/**
 * The base of a card's UI model (CardUI): the payment system that the card's number belongs to.
 */
abstract class BaseCardUi {
    abstract fun paymentSystem(): Int
}
