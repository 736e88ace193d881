package uz.myid.android.sdk

/**
 * Creates the next channel segment, linked to the previous one and sharing its channel.
 */
object ChannelSegmentFactory : Function2<Long, ChannelSegment<Any?>, ChannelSegment<Any?>> {
    override fun invoke(l: Long, prevSegment: ChannelSegment<Any?>): ChannelSegment<Any?> {
        val empty = ChannelSegmentFunctions.emptySegment
        // Fails with a NullPointerException when the previous segment has no channel; the new
        // segment always reuses that channel.
        val channel = prevSegment.channel!!
        // The new segment starts at id l, links back to prevSegment and passes 0 for the last
        // argument.
        return ChannelSegment(l, prevSegment, channel, 0)
    }
}
