/*
 * Pairs the single get-status screen's event value with its screen name.
 */
package uz.myid.android.sdk

internal enum class GetStatusScreen(val value: String, val currentScreen: String) {

    GET_STATUS_VIEW(value = "getstatus_view", currentScreen = "GetStatus"),
}
