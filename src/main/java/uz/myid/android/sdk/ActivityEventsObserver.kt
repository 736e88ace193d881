package uz.myid.android.sdk

/**
 * The main activity's refresh event (after a lost connection): the home reloads its data too.
 */
class ActivityEventsObserver(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(refresh: Boolean) {
        if (refresh) {
            fragment.homeViewModel.updateAll()
        }
    }
}
