/*
 * Writes the location type and family id to a MessageSink under fixed names, and records the
 * failure only when one was given.
 */
package uz.myid.android.sdk

class RegionSelectorParams(
    private val locationType: String,
    private val familyId: String,
    private val throwable: Throwable?
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(locationType, "location_type")
        sink.setNamedValue(familyId, "family_id")
        throwable?.let { sink.recordFailure(it) }
    }
}
