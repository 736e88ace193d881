package uz.myid.android.sdk

import java.util.Locale

/**
 * The app's shared services for code that gets nothing injected (activities, click handlers):
 * feature flags, analytics and the identity check's settings. It is made on first use.
 */
class AppContainer(
    private val featureFlags: FeatureConfig,
    private val analytics: AnalyticsManager,
) {
    fun featureFlags(): FeatureConfig = featureFlags

    fun analytics(): AnalyticsManager = analytics

    /** Screen events are tracked by the app's analytics. */
    val eventTracker: AnalyticsManager
        get() = analytics

    fun myIdConfigProvider(): MyIdConfigProvider = MyIdConfigProvider

    /** The identity check's settings: its texts follow the app's language. */
    object MyIdConfigProvider {
        fun getConfig(): Locale = Locale.getDefault()
    }

    companion object {
        private val instance by lazy { AppContainer(FeatureConfig(), AnalyticsManager()) }

        @JvmStatic
        fun getContainer(): AppContainer = instance

        /** The same container, under the name the deposit screens use. */
        @JvmStatic
        fun provideComponent(): AppContainer = instance

        /** The app's analytics, for the screens that track through the container. */
        val analyticsService: AnalyticsManager get() = instance.analytics
    }
}
