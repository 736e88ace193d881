package uz.myid.android.sdk

class ListUpdateHandler(private val fragment: HomeFragment) :
    Function1<ArrayList<*>, Unit> {
    /**
     * The list is passed through as is, with no filtering or copying.
     */
    override fun invoke(list: ArrayList<*>): Unit {
        fragment.viewModel.items.update(list)
        // The home screen's add button opens the create-group screen once the user has homes.
        fragment.homeViewModel().hasMyHomeGroups = list.isNotEmpty()
        return Unit
    }
}
