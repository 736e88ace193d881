package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

/**
 * Maps an (index, range) pair to the range applied to the string at that index.
 *
 * @property strings List of [String]s to be processed during the mapping
 */
internal class SegmentTextMapper(private val strings: List<String>) :
    kotlin.jvm.internal.Lambda<Any?>(1), Function1<Pair<Int, IntRange>, Any?> {
    /**
     * Throws if the index is outside strings; the range is applied only to the string at that
     * index.
     */
    override fun invoke(segment: Pair<Int, IntRange>): Any? =
        strings[segment.first].slice(segment.second)
}
