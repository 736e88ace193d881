package uz.myid.android.sdk

enum class ProductType {
    CREDIT,
    INSTALLMENT,
    /**
     * Currency variants of a deposit product.
     */
    DEPOSIT_UZS,     // Soʻm depozit
    DEPOSIT_USD      // USD depozit
}
