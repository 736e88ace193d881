package uz.myid.android.sdk

/**
 * Exposes the shared home view model to screens that need it.
 */
interface ViewModelProvider : ViewModelOwner {
    fun getViewModel(): HomeViewModel
}
