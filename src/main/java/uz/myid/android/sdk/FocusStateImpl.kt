/*
 * Enum implementing Compose's FocusState, where each constant answers all three focus queries
 * through exhaustive when expressions.
 */
package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusState

internal enum class FocusStateImpl : FocusState {
    Active,
    ActiveParent,
    Captured,
    Inactive;

    /**
     * True for every state except [Inactive].
     */
    override val hasFocus: Boolean
        get() =
            when (this) {
                Active, ActiveParent, Captured -> true
                Inactive -> false
            }

    /**
     * ActiveParent reports hasFocus but not isFocused, so only Active and Captured count as
     * holding focus themselves.
     */
    override val isFocused: Boolean
        get() =
            when (this) {
                Active, Captured -> true
                ActiveParent, Inactive -> false
            }

    override val isCaptured: Boolean
        get() =
            when (this) {
                Captured -> true
                Active, ActiveParent, Inactive -> false
            }
}
