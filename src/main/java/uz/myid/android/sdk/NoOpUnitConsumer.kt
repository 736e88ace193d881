/*
 * Accepts a BaseItem and does nothing, for use where a callback is required.
 */
package uz.myid.android.sdk

object NoOpUnitConsumer : (BaseItem) -> Unit {
    override fun invoke(item: BaseItem) {}
}
