/*
 * Writes the region given at construction into a MessageSink, paired with the string "region".
 */
package uz.myid.android.sdk

class RegionFilterLambda(
    val region: String
) : Function1<MessageSink, Unit> {
    override fun invoke(p1: MessageSink) {
        p1.setNamedValue(region, "region")
    }
}
