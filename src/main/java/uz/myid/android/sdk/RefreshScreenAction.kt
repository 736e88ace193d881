/*
 * Function object that refreshes the given payment fragment by calling its onRefresh.
 */
package uz.myid.android.sdk

class RefreshScreenAction(private val fragment: PaymentStrangerCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.onRefresh()
    }
}
