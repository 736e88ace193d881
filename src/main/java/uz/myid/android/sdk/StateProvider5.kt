/*
 * Adds access to the current screen state on top of SdkDependencies3.
 */
package uz.myid.android.sdk

interface StateProvider5 : SdkDependencies3 {
    fun currentState(): ScreenState
}
