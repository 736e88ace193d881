package uz.myid.android.sdk

/** The app's container, under the name that the services tab calls it by. */
fun AppContainer.Companion.init(): AppContainer = getContainer()

/** The feature flags, under the services tab's name for them. */
fun AppContainer.getFeatureGate(): FeatureConfig = featureFlags()

/** The analytics, under the services tab's name for them. */
fun AppContainer.getAnalyticsLogger(): AnalyticsManager = analytics()

/** The state of [flag]. */
fun FeatureConfig.to(flag: FeatureFlag<BooleanFlagValue>): BooleanFlagValue = get(flag)

val BooleanFlagValue.isEnabled: Boolean
    get() = value
