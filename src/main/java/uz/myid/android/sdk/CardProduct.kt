package uz.myid.android.sdk

/**
 * A card's product, as CardTypeSwitchMap numbers the cases of a `when` over it.
 */
enum class CardProduct {
    UZCARD,
    HUMO,
    MASTER_CARD,
    ANOR_INSTALLMENT,
    ANOR_KIDS,
    ANOR_PREMIUM,
    OTHER,
}
