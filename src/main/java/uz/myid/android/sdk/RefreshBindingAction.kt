/*
 * Callback that, when invoked, opens the home fragment's group-creation flow.
 */
package uz.myid.android.sdk

class RefreshBindingAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.openMyHomeCreateGroup()
    }
}
