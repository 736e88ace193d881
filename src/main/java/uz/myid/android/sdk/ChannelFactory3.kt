/*
 * A function object; each invoke returns the result of BooleanFeatureKey.create().
 */
package uz.myid.android.sdk

object ChannelFactory3 : () -> Any? {
    override fun invoke(): Any? {
        return BooleanFeatureKey.create()
    }
}
