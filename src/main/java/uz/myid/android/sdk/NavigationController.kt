/*
 * On show, sets layout id 0 to not visible, but only when the back stack is non-empty; dismiss
 * pops the router to its root.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class NavigationController(
    val router: ScreenNavigator,
) : DialogController {
    override fun show(fragmentManager: FragmentManager) {
        val backStackCount = fragmentManager.backStackEntryCount
        if (backStackCount <= 0) return
        fragmentManager.setFragmentVisibility(layoutId = 0, visible = false)
    }

    override fun dismiss() {
        router.popToRoot()
    }
}
