/*
 * Cicerone router whose shortcut methods each send one batch of commands to executeCommands, so
 * every step of a batch is applied together.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

class ScreenNavigator : Router() {
    fun pushScreen(screen: Screen?) {
        // Goes back to the given screen already in the stack; it adds no new screen.
        executeCommands(BackTo(screen))
    }

    fun popToRoot() {
        executeCommands(Back())
    }

    fun resetToMain() {
        // BackTo(null) returns to the root screen, then Back leaves that root too.
        executeCommands(BackTo(null), Back())
    }

    fun pushScreenSingle(screen: Screen) {
        executeCommands(Forward(screen))
    }

    fun setScreens(vararg screens: Screen) {
        // The first screen replaces the current one, the rest are pushed on top of it.
        val actions: List<Command> = screens.mapIndexed { index, screen ->
            if (index == 0) Replace(screen) else Forward(screen)
        }
        // For screens A, B and C the stack becomes A, B, C with A replacing the root; with no
        // screens only the return to the root happens.
        executeCommands(BackTo(null), *actions.toTypedArray())
    }

    fun pushWithMain(screen: Screen) {
        // After this the given screen is the only one in the stack.
        executeCommands(BackTo(null), Replace(screen))
    }
}
