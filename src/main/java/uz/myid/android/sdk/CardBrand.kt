package uz.myid.android.sdk

/** The card brands that the legacy card filters tell apart (BrandCardFilter). */
enum class CardBrand {
    MASTER_CARD,
    UZ_CARD,
    HUMO,
}
