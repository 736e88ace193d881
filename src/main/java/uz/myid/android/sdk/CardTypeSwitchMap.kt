/*
 * Maps each CardProduct ordinal to a fixed small number for when-style dispatch, so the numbers do
 * not depend on enum order.
 */
package uz.myid.android.sdk

object CardTypeSwitchMap {
    /**
     * Sized to every enum constant; products not listed here, and any whose constant is missing at
     * run time, keep 0.
     */
    @JvmField
    val switchMap: IntArray = IntArray(CardProduct.values().size).also { map ->
        try {
            // Each assignment is guarded alone so that a constant absent at run time
            // (NoSuchFieldError) skips only its own entry. Example: HUMO at ordinal k sets map[k]
            // = 2.
            map[CardProduct.UZCARD.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[CardProduct.HUMO.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[CardProduct.MASTER_CARD.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[CardProduct.ANOR_INSTALLMENT.ordinal] = 4
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[CardProduct.ANOR_KIDS.ordinal] = 5
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[CardProduct.ANOR_PREMIUM.ordinal] = 6
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[CardProduct.OTHER.ordinal] = 7
        } catch (e: NoSuchFieldError) {
        }
    }
}
