package uz.myid.android.sdk

/**
 * Payment system of a card, as the card lists and badges show it.
 */
enum class CardType {
    VISA,
    MASTER_CARD,
    MASTER_CARD_ALT,
    UZCARD,
    HUMO,
}
