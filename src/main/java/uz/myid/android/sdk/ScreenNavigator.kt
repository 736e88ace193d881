package uz.myid.android.sdk

/**
 * Every method builds a fixed sequence of navigation actions and passes it to executeActions in
 * one call, so the actions run in the order listed.
 */
class ScreenNavigator : BaseScreenRouter() {
    fun pushScreen(screen: FragmentFactoryHolder?) {
        executeActions(BackToScreenAction(screen))
    }

    fun popToRoot() {
        executeActions(BackAction())
    }

    fun resetToMain() {
        // A back-to-root step followed by a back step, so the result goes one step past the root
        // screen.
        executeActions(BackToScreenAction(null), BackAction())
    }

    fun pushScreenSingle(screen: Measurable) {
        executeActions(ForwardCommand(screen))
    }

    fun setScreens(vararg screens: Measurable) {
        // The first screen replaces the current one, the rest are pushed on top of it.
        val actions: List<NavigationAction> = screens.mapIndexed { index, screen ->
            if (index == 0) ReplaceScreenAction(screen) else ForwardCommand(screen)
        }
        // Starting from the root step, setScreens("A","B","C") produces root, replace A, forward
        // B, forward C. With no screens, only the root step runs.
        executeActions(BackToScreenAction(null), *actions.toTypedArray())
    }

    fun pushWithMain(screen: FragmentFactoryHolder) {
        executeActions(BackToScreenAction(null), ReplaceScreenAction(screen))
    }

    fun replaceScreen(screen: FragmentFactoryHolder) {
        executeActions(ReplaceScreenAction(screen))
    }
}
