/*
 * Holds one snapshot-backed mutable state that starts at PackedLong(0L) and uses the structural
 * equality policy.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.ParcelableSnapshotMutableState

class StateHolder11 : StateHolder {
    val state: ParcelableSnapshotMutableState = StateFactory.createMutableState(PackedLong(0L), MutableStatePolicies.structural)
}
