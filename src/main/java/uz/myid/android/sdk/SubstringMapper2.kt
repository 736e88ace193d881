/*
 * Takes an (index, range) pair and returns StringUtils2.substring of strings[index] over that
 * range.
 */
package uz.myid.android.sdk

import kotlin.ranges.IntRange

class SubstringMapper2(private val strings: List<String>) : (@JvmSuppressWildcards Pair<Int, IntRange>) -> String {
    override fun invoke(p1: Pair<Int, IntRange>): String {
        return StringUtils2.substring(strings[p1.first], p1.second)
    }
}
