/*
 * Click handler that leaves the current screen. In MainActivity it resets to the home tab. In any
 * other activity it pops the whole back stack.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.ui.main.MainActivity

class CloseScreenAction(private val fragment: ZayavkaInfoFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val activity = fragment.requireActivity()
        if (activity is MainActivity) {
            activity.resetToHomeTab()
        } else {
            val fragmentManager = activity.supportFragmentManager
            val backStackEntryCount = fragmentManager.backStackEntryCount
            if (backStackEntryCount > 0) {
                // Popping to entry 0 inclusive clears every entry. The count check keeps this from
                // reading entry 0 when the stack is empty.
                fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }
}
