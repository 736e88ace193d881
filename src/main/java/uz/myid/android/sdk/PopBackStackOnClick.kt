/*
 * Click handler that pops the fragment's activity back stack when it has entries.
 */
package uz.myid.android.sdk

import android.view.View

class PopBackStackOnClick(private val fragment: HumoPayFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val manager = fragment.requireActivity().supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        }
    }
}
