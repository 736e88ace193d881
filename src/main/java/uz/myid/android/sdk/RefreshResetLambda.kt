/*
 * Ignores its string argument and stops the screen's swipe-refresh spinner.
 */
package uz.myid.android.sdk

class RefreshResetLambda(val screen: CardsBinding) : Lambda(1),
    Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        screen.swipeRefreshLayout.isRefreshing = false
    }
}
