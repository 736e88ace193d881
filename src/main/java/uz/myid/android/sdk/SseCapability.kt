/*
 * Singleton Capability with a Unit value whose toString prints SSECapability in place of the data
 * object's default name.
 */
package uz.myid.android.sdk

import kotlin.Unit

internal data object SseCapability : Capability<Unit> {
    override fun toString(): String {
        return "SSECapability"
    }
}
