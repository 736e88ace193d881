/*
 * Removes stale observation records for one recompose scope. It acts only while the scope's flags
 * still equal the captured version and the set is still the scope's owner. It then walks the set's
 * hash slots in groups of 8. Each entry recorded with a different version is unregistered from the
 * holder's observations, has its derived-state bookkeeping dropped where needed, and is deleted
 * from the set.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1

class ObserverCleanup(
    val state: RecomposeScope,
    val version: Int,
    val set: SnapshotSet<Any>
) : Function1<ComposeStateHolder, Unit> {
    override fun invoke(value: ComposeStateHolder) {
        val scope = state
        // If flags changed, the scope has moved to another version and nothing is cleaned.
        if (scope.flags == version) {
            val tracked = set
            if (tracked == scope.owner && value is ComposeStateHolder2) {
                // Scans the map's control bytes and drops every entry recorded with another version.
                val metadata = tracked.metadata
                // Each long holds 8 control bytes; the scan covers longs 0 through size - 2, and
                // an array shorter than 2 is skipped.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // The result equals the mask only when every byte has bit 7 set and bit 0
                        // clear, so a group with no occupied slot is skipped whole.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for every group before lastIndex and 7 for the last one:
                            // with i == lastIndex, 0.inv() ushr 31 is 1.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A low byte below 128 marks an occupied slot; the shift at the
                                // end of the loop moves the next byte into place.
                                if ((slot and 0xffL) < 128L) {
                                    // Slot index is group times 8 plus byte position, so group 2,
                                    // byte 3 gives 19.
                                    val index = (i shl 3) + j
                                    val instance = tracked.keys[index]
                                    val remove = tracked.values[index] != version
                                    if (remove) {
                                        value.observations.removeEntry(instance, scope)
                                        // A derived state loses its holder-wide tracking only once
                                        // no other scope observes it, and it is also removed from
                                        // the scope's currentFlag.
                                        if (instance is DerivedStateRef) {
                                            if (!value.observations.entries.containsKey(instance)) {
                                                value.derivedStates.removeScope(instance)
                                            }
                                            scope.currentFlag?.remove(instance)
                                        }
                                    }
                                    if (remove) {
                                        tracked.removeValueAt(index)
                                    }
                                }
                                slot = slot shr 8
                            }
                            // Only the final, 7-byte group gives a count below 8, so this ends the
                            // scan there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }
        }
    }
}
