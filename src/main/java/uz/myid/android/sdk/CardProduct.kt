package uz.myid.android.sdk

/**
 * A card's product, as CardTypeSwitchMap numbers the cases of a `when` over it: the built card brand.
 */
typealias CardProduct = CardBrand2
