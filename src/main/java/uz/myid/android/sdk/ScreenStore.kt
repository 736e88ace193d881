/*
 * Gives one name to Store3 parameterized with MainEvent, ScreenState and ScreenLabel.
 */
package uz.myid.android.sdk

internal interface ScreenStore : Store3<MainEvent, ScreenState, ScreenLabel> {
}
