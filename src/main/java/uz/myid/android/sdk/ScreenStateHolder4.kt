package uz.myid.android.sdk

/**
 * Gives a host provider access to the payment main screen state.
 */
internal interface ScreenStateHolder4 : HostProvider {
    val screenState: PaymentMainStoreHolder

    /** The feature flags that the screen reads. */
    fun features(): FeatureConfig = imageLoader
}
