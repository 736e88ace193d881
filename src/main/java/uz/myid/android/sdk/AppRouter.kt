package uz.myid.android.sdk

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * The app-wide router: screens that code without a fragment opens (a saved transfer) go through
 * it. The main screen binds its navigator to [cicerone]'s holder while it is resumed; until then
 * the commands wait.
 */
object AppRouter {
    val cicerone: Cicerone<ScreenNavigator> = Cicerone.create(ScreenNavigator())
}

/** The app's component, under the name the transfer helper and the secret code screen use. */
fun AppContainer.Companion.getAppComponent(): AppContainer = getContainer()

/** The app-wide router of the session. */
val AppContainer.sessionStore: ScreenNavigator
    get() = AppRouter.cicerone.router

/** Opens [screen] over the current one. */
fun ScreenNavigator.navigateToCommand(screen: FragmentScreen) = navigateTo(screen)

/** A screen made by [creator]; [defaults] is the default-argument mask of the shrunk call. */
fun FragmentScreen.Companion.launch(creator: Creator<FragmentFactory, Fragment>, defaults: Int): FragmentScreen =
    create(creator, defaults)
