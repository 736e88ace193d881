/*
 * Navigation commands: one that carries an index, and a single back action.
 */
package uz.myid.android.sdk

sealed interface NavigationAction2 {
    class IndexedAction(val index: Int) : NavigationAction2

    data object BackTo : NavigationAction2
}
