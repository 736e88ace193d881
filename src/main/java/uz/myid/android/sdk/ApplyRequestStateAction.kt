/*
 * Updates the holder with the latest registry, key, converter, value and inputs. It treats a new
 * registry object or a different key as a change of identity, and only such a change makes it
 * rebuild the holder's existing registration.
 */
package uz.myid.android.sdk

import kotlin.Unit

internal class ApplyRequestStateAction(
    private val target: StateHolder3<Any>,
    private val mapper: SaveableConverter<Any, out Any>,
    private val newState: ValueStore,
    private val key: String,
    private val value: Any?,
    private val args: Array<Any>,
) : () -> Unit {
    override fun invoke() {
        val holder: StateHolder3<Any> = target
        var changed = false
        // This is a reference comparison, so a different registry object counts as a change even
        // when it holds the same data.
        if (holder.registry !== newState) {
            holder.registry = newState
            changed = true
        }
        if (holder.key != key) {
            holder.key = key
            changed = true
        }
        holder.saver = mapper
        holder.value = value
        holder.inputs = args
        // An existing entry is re-registered only when the registry or key changed
        holder.entry?.let {
            if (changed) {
                it.unregister()
                // The entry is cleared before register() so the holder is registered afresh under
                // the new registry and key.
                holder.entry = null
                holder.register()
            }
        }
    }
}
