/*
 * When setCallback runs, sets the flag key to true on the receiver. It then publishes a qe4 built
 * from two lambdas reading semanticsState plus the checked value, under the expanded or collapsed
 * key depending on expanded. isReady and isActive always return false.
 */
package uz.myid.android.sdk

class SemanticsToggleNode : androidx.compose.ui.d.c(), ToggleContract {
    lateinit var semanticsState: ToggleState
    var checked = false
    var expanded = false

    override val isReady: Boolean
         get() = false
    override val isActive: Boolean
         get() = false

    override fun setCallback(receiver: ak) {
        receiver.a(SemanticsKeys.flagKey, true)
        // The lambdas read semanticsState only when invoked, so the lateinit must be set by then,
        // not necessarily now.
        val ToggleModeScrollState = qe4(
            { semanticsState.onRelease },
            { semanticsState.onTap },
            checked
        )
        // The same range is published under one of two keys depending on the mode
        if (expanded) {
            receiver.a(SemanticsKeys.expandedKey, ToggleModeScrollState)
        } else {
            receiver.a(SemanticsKeys.collapsedKey, ToggleModeScrollState)
        }
    }
}
