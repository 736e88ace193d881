package uz.myid.android.sdk

/** Where a screen was opened from, as the analytics events name it. */
enum class AnalyticsSource { DEEPLINK }

/** Tells the app's analytics where the user opened a feature from. */
object Analytics {
    fun trackEntryPoint(entryPoint: EntryPoint) {
        AppContainer.getContainer().analytics().track(entryPoint)
    }

    fun trackOpenSource(source: AnalyticsSource) {
        AppContainer.getContainer().analytics().track(source)
    }

    /** The other version's widget entry point: tracked as the [EntryPoint] of the same value. */
    fun setWidgetType(type: WidgetType2) {
        EntryPoint.fromValue(type.value)?.let { trackEntryPoint(it) }
    }
}
