/*
 * Navigation action that returns to a given screen. Equality and hashing depend only on that
 * screen, so two BackTo actions with equal screens compare and hash alike.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen

class BackTo(screen: Screen?) : NavigationAction {
    val screen: FragmentScreen? = screen

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BackTo) {
            return false
        }
        return screen == other.screen
    }

    override fun hashCode(): Int {
        // A null screen hashes to 0, so every BackTo with no screen shares one hash, as equals
        // requires.
        return screen?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BackTo(screen=$screen)"
    }
}
