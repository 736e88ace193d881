/*
 * When invoked, calls popBackStackTo with position 0 on the activity's fragment manager, but only
 * if its back stack has entries.
 */
package uz.myid.android.sdk

class PopAllFragmentsAction(val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val fm = fragment.requireActivity().supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            popBackStackTo(fm, 0, false)
        }
    }
}
