/*
 * Observable state whose dispatch passes itself to the onBackPress lambda.
 */
package uz.myid.android.sdk

class BackPressCallback(
    val onBackPress: (ObservableState) -> Unit,
    enabled: Boolean
) : ObservableState(enabled) {

    override fun dispatch() {
        onBackPress(this)
    }
}
