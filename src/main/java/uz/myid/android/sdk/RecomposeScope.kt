/*
 * Tracks one recomposable piece of content: its owner, its slot-table location, its content
 * lambda, bit flags, and the instances and derived states it tracks. Writes and invalidations go
 * to the owner as requests. Without an owner, handleWrite returns IGNORED and invalidate does
 * nothing. release detaches the scope and drops its tracking data. ScopeAdopter moves scopes found
 * in a slot table to a new owner.
 */
package uz.myid.android.sdk

class RecomposeScope(
    owner: CompositionContext2?,
) : Invalidatable {

    var flags: Int = 0
    var owner: Dispatcher2? = owner
    var composition: Location3? = null
    var content: ((Composer, Int) -> Unit)? = null
    var currentFlag: Int = 0
    var trackedInstances: SnapshotSet<Any>? = null
    var derivedStates: SnapshotState<ObservableSource2<*>, Any?>? = null

    val isValid: Boolean
        get() {
            // The scope needs both an owner and a location that still resolves. release sets owner
            // to null, so a released scope is never valid.
            return owner != null && composition?.hasLocation() == true
        }

    fun handleWrite(state: Any?): ShowPriority {
        // The state is passed along so the owner can decide the request's priority. A null owner
        // yields IGNORED.
        return owner?.createRequest(this, state) ?: ShowPriority.IGNORED
    }

    fun release() {
        owner?.reset()
        owner = null
        trackedInstances = null
        derivedStates = null
    }

    fun setSkipping(value: Boolean) {
        flags = if (value) {
            // Bit 32 marks skipping, and other bits are kept. For example, flags 5 becomes 37 when
            // set and goes back to 5 when cleared.
            flags or 32
        } else {
            flags and 32.inv()
        }
    }

    override fun invalidate() {
        owner?.createRequest(this, null)
    }

    object ScopeAdopter {
        // Points every scope stored at the given anchors to the new owner
        @JvmStatic
        fun adopt(table: SlotTable, anchors: List<Location3>, to: Dispatcher2) {
            if (anchors.isNotEmpty()) {
                var i = 0
                val size = anchors.size
                while (i < size) {
                    val group = table.anchorIndex(anchors[i])
                    val start = table.slotStart(table.groupAddress(group), table.groups)
                    // The group's first slot is read only if the group has any data, meaning start
                    // lies before the data index of the next group. Otherwise Composer.Empty is
                    // checked instead.
                    val data = if (start < table.dataIndex(table.groupAddress(group + 1), table.groups)) {
                        table.slots[table.slotAddress(start)]
                    } else {
                        Composer.Empty
                    }
                    // Anchors whose first slot does not hold a RecomposeScope are skipped.
                    val scope = data as? RecomposeScope
                    if (scope != null) {
                        scope.owner = to
                    }
                    i++
                }
            }
        }
    }

    companion object {
        /**
         * Returns true when the derived state's current value differs from the value recorded in
         * values. The comparison uses the state's source policy, or NullPolicy when it has none.
         */
        @JvmStatic
        fun isStaleDerived(
            derivedState: ObservableSource2<*>,
            values: SnapshotState<ObservableSource2<*>, Any?>
        ): Boolean =
            !(derivedState.source ?: NullPolicy)
                .areEqual(derivedState.config.value, values.get(derivedState))
    }
}
