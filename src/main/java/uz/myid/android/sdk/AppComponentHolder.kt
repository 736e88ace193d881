package uz.myid.android.sdk

/** The app's component as some screens reach it: the [AppContainer]. */
class AppComponentHolder private constructor() {
    fun component(): AppContainer = AppContainer.getContainer()

    companion object {
        @JvmStatic
        val instance = AppComponentHolder()
    }
}

/** The feature flags, under the name the card ordering reads them by. */
fun AppContainer.featureToggles(): FeatureConfig = featureFlags()

/** The state of [flag]. */
fun FeatureConfig.toggle(flag: IdentifiedItem3<FeatureInitialState>): FeatureInitialState = getFeature(flag)

/** An on/off flag's state; a state of another kind counts as off. */
val FeatureInitialState.isEnabled: Boolean
    get() = (this as? BooleanFlag)?.enabled == true
