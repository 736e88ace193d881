/*
 * Hands out a fixed scope handle while always reporting itself as not active.
 */
package uz.myid.android.sdk

class ScopeProvider(@JvmField val scope: AlwaysActiveHandle): ScopeHolder4 {
    override fun getScope() = scope

    override fun isActive() = false

    override fun toString(): String {
        return super.toString()
    }
}
