/*
 * Adds a StoreWrapper source to what ThemeProvider offers.
 */
package uz.myid.android.sdk

interface ExtendedDataSource : ThemeProvider {
    val source: StoreWrapper
}
