/*
 * A closed set of two navigation commands, one of which carries an index.
 */
package uz.myid.android.sdk

sealed interface NavigationCommand {

  data object BackTo : NavigationCommand

  class BackToIndex(val index: Int) : NavigationCommand
}
