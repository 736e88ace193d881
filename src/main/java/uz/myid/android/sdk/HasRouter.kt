package uz.myid.android.sdk

/**
 * Exposes the credit calculator store as the router.
 */
internal interface HasRouter : CreditCalculatorDependencies {
    fun getRouter(): CreditCalculatorStore
}
