/*
 * Turns each fragment navigation callback into one fixed router action. Push shows CloseFragment,
 * pop shows CardIdentification and replace shows VerifyFail, each replacing the current screen.
 * Dismiss returns to the root screen.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RouterNavigator(private val router: ScreenNavigator) : FragmentNavigationCallback {
    override fun onPush(fragmentManager: FragmentManager) {
        router.replaceScreen(FragmentScreen.create(screen = { CloseFragment() }))
    }

    override fun onPop(fragmentManager: FragmentManager) {
        router.replaceScreen(
            FragmentScreen.create(
                screen = { CardIdentification() }
            )
        )
    }

    override fun onReplace(fragmentManager: FragmentManager) {
        router.replaceScreen(
            FragmentScreen.create(
                screen = { VerifyFail() }
            )
        )
    }

    override fun onDismiss() {
        router.popToRoot()
    }
}
