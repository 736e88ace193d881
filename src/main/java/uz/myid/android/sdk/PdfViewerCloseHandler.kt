package uz.myid.android.sdk

/**
 * The PDF viewer opened from the home (a contract, a statement) was closed: the home reloads.
 */
class PdfViewerCloseHandler(private val fragment: HomeFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        fragment.homeViewModel.updateAll()
    }
}
