/*
 * Bundles a toast's title, icon, display duration and style.
 */
package uz.myid.android.sdk

data class ToastData(
    val title: TextResource,
    val icon: IconValue,
    val duration: Long,
    val type: ToastStyle,
)
