/*
 * Extends CardSelectView with a refresh callback for screens that can reload.
 */
package uz.myid.android.sdk

interface ScreenCallbacks : CardSelectView {

    fun onRefresh()
}
