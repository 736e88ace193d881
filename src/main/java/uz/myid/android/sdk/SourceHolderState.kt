/*
 * ReadyState holding a StateSource field, returned unchanged by source().
 */
package uz.myid.android.sdk

internal class SourceHolderState(@JvmField val source: StateSource) : ReadyState() {

    override fun source(): StateSource = source
}
