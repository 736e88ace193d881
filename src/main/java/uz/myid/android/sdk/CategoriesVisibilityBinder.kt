/*
 * Shows either the categories error view or the list, never both, according to the screen state of
 * each model passed in.
 */
package uz.myid.android.sdk

class CategoriesVisibilityBinder(
    private val host: MyHomeCategoriesFragment,
    private val views: MyHomeCategoriesViews
) : ValueListener<Any> {

    private var lastState: MyHomeCategoriesState.ScreenState? = null

    override fun accept2(model: Any) {
        // Throws ClassCastException for any model that is not a MyHomeCategoriesState.
        val state = (model as MyHomeCategoriesState).screenState
        val old = lastState
        lastState = state

        // Views are updated only on the first call or when the state differs from the last one
        // seen.
        if (old == null || state != old) {
            with(host) {
                views.myhomeCategoriesErrorView.isVisibleOrGone(state == MyHomeCategoriesState.ScreenState.Error)
                views.myhomeCategoriesRv.isVisibleOrGone(state != MyHomeCategoriesState.ScreenState.Error)
            }
        }
    }
}
