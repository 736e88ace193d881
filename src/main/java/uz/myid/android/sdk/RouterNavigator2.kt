/*
 * Adapts ActionCallbacks2 to a ScreenNavigator: reset opens a new fragment screen, and release
 * pops the stack back to its root screen.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.FragmentScreen

internal class RouterNavigator2(
    private val router: ScreenNavigator
) : ActionCallbacks2 {

    override fun reset() {
        router.navigateTo(FragmentScreen.Companion.create(FragmentCreator(17), 3))
    }

    override fun release() {
        router.popToRoot()
    }
}
