/*
 * Accepts a Boolean and does nothing, for use where a callback is required.
 */
package uz.myid.android.sdk

object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
