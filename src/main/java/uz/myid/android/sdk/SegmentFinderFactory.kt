/*
 * Wraps an IntMapper as an android.text.SegmentFinder, passing each boundary query with its offset
 * unchanged to the matching mapper method.
 */
package uz.myid.android.sdk

import android.text.SegmentFinder

// Adapts boundary lookups to the platform SegmentFinder, which exists only on API 34+.
internal object SegmentFinderFactory {
    /**
     * The mapper's results are returned as they are, so it has to return SegmentFinder.DONE where
     * no boundary exists, as the platform contract expects.
     */
    fun create(boundaryMapper: IntMapper): SegmentFinder =
        object : SegmentFinder() {
            override fun previousStartBoundary(offset: Int): Int = boundaryMapper.prevStart(offset)
            override fun previousEndBoundary(offset: Int): Int = boundaryMapper.prevEnd(offset)
            override fun nextStartBoundary(offset: Int): Int = boundaryMapper.nextStart(offset)
            override fun nextEndBoundary(offset: Int): Int = boundaryMapper.nextEnd(offset)
        }
}
