/*
 * Holds the open or closed status of a context menu in Compose snapshot state, so reads during
 * composition are tracked and writes are observed. Status2 is either the Closed singleton or Open
 * carrying a Long offset, and equality of both Open and the whole holder is by value.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.ParcelableSnapshotMutableState

class ContextMenuState {

    constructor() {
        // Every new ContextMenuState starts Closed.
        state = NullPolicy.mutableStateOf(Status2.Closed, EqualityPolicy)
    }

    sealed class Status2 {

        /**
         * Off state of the context menu.
         */
        object Closed : Status2() {
            override fun toString(): String = "Closed"
        }
        class Open(val offset: Long) : Status2() {
            init {
                // An unspecified offset makes construction throw IllegalStateException, so every
                // Open instance holds a specified offset.
                check(OffsetChecks.isSpecified(offset)) {
                    "ContextMenuState.Status should never be open with an unspecified offset." +
                        " Use ContextMenuState.Status.Closed instead."
                }
            }

            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Open) return false
                // Two Open values are equal when PointOffset.areEqual holds for their offsets, and
                // hashCode hashes that same offset.
                return PointOffset.areEqual(offset, other.offset)
            }

            override fun hashCode(): Int {
                return PointOffset.hashOf(offset)
            }

            override fun toString(): String {
                return "Open(offset=${PointOffset.asString(offset)})"
            }
        }
    }

    val state: ParcelableSnapshotMutableState<Status2>

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContextMenuState) return false
        // Equality and hashCode follow the current state.value, so they change whenever the status
        // is written.
        return other.state.value == state.value
    }

    override fun hashCode(): Int = state.value.hashCode()

    override fun toString(): String = "ContextMenuState(status=${state.value})"
}
