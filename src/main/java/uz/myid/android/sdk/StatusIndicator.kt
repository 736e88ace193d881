/*
 * An item's status: Active with an optional icon, or Text holding any value.
 */
package uz.myid.android.sdk

sealed interface StatusIndicator {

    data class Active(val icon: IconValue? = null) : StatusIndicator

    class Text(val text: Any) : StatusIndicator
}
