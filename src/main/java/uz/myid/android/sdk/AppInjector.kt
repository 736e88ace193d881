package uz.myid.android.sdk

/**
 * The older name of the app's shared services: screens written against it reach the same
 * [AppContainer] (its flags and its analytics, which also serves as the event bus).
 */
object AppInjector {
    @get:JvmName("instance")
    val instance: AppContainer
        get() = AppContainer.getContainer()

    fun getInstance(): AppContainer = instance

    fun component(): AppContainer = instance
}

fun AppContainer.component(): AppContainer = this

fun AppContainer.analyticsManager(): AnalyticsManager = analytics()

fun AppContainer.eventBus(): AnalyticsManager = analytics()

fun AppContainer.getEventBus(): AnalyticsManager = analytics()

/** Events published on the event bus go to analytics. */
fun AnalyticsManager.publish(event: Any) = track(event)
