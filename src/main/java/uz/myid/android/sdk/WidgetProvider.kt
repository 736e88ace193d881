/*
 * Navigation host that also exposes an AsiaPayOtpStore as its widget state.
 */
package uz.myid.android.sdk

interface WidgetProvider : NavigationHost4 {

    val widgetState: AsiaPayOtpStore

}
