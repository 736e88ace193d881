package uz.myid.android.sdk

/**
 * Each time the home tab is selected again, the home's screen view is tracked, as in onResume.
 */
class SelectedTabObserver(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            fragment.eventDispatcher.track(
                MainViewScreen(fragment.analyticsUserId, fragment.analyticsSessionId, fragment.renderedItemsList.toString())
            )
        }
    }
}
