package uz.myid.android.sdk

class CategoriesVisibilityBinder(
    private val host: MyHomeCategoriesFragment,
    private val views: MyHomeCategoriesViews
) : ValueListener {

    private var lastState: RepositoryState.ScreenState? = null

    override fun accept2(model: Any) {
        val state = (model as RepositoryState).screenState
        val old = lastState
        // lastState is stored before the comparison, so the next call always compares against the
        // latest value.
        lastState = state

        if (old == null || state != old) {
            with(host) {
                // The error view and the list are exclusive: exactly one of them is visible for
                // any non-null state.
                views.myhomeCategoriesErrorView.isVisibleOrGone(state == RepositoryState.ScreenState.ErrorState)
                views.myhomeCategoriesRv.isVisibleOrGone(state != RepositoryState.ScreenState.ErrorState)
            }
        }
    }
}
