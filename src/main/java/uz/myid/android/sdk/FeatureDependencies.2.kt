package uz.myid.android.sdk

/**
 * Dependencies a feature component needs from its host.
 */
interface FeatureDependencies : BaseComponent {
    val module: PersonalDataSource

    val scope: ContentSlot

    val dispatcher: RetrofitBuilder

    val config: CoroutineDispatchers

    val screenCallbacks: ScreenCallbacks
}
