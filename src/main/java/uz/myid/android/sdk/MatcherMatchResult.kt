/*
 * Wraps a java.util.regex Matcher on a found match as Kotlin's MatchResult. Groups and ranges are
 * read live from the matcher, and next() searches again with a fresh matcher over the same input.
 * Group 0 is the whole match, so sizes are the pattern's group count plus one.
 */
package uz.myid.android.sdk

import java.util.regex.Matcher
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchResult

internal class MatcherMatchResult(
    private val matcher: Matcher,
    private val input: CharSequence
) : MatchResult {
    /**
     * Built on the first groupValues read and reused afterwards.
     */
    private var groupValuesCache: List<String>? = null

    override val groups: MatchGroupCollection =  object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun get(index: Int): MatchGroup? {
            val range = matcher.start(index) until matcher.end(index)
            // start returns -1 for a group that took no part in the match, so such a group yields
            // null.
            if (range.start < 0) return null // Group is not matched

            return MatchGroup(matcher.group(index), range)
        }

        // Group 0 always exists.
        override fun isEmpty(): Boolean = false

        override fun iterator(): Iterator<MatchGroup?> {
            return (0..size - 1).asSequence().map { this[it] }.iterator()
        }
    }

    override val groupValues: List<String> get() {
        if (groupValuesCache == null) {
            groupValuesCache = object : AbstractList<String>() {
                override val size: Int
                    get() = matcher.groupCount() + 1

                // An unmatched group reads as an empty string, not null.
                override operator fun get(index: Int) = matcher.group(index) ?: ""
            }
        }
        return groupValuesCache!!
    }

    /**
     * The end is exclusive: a match from 2 to 5 gives 2..4.
     */
    override val range: IntRange
        get() = matcher.start() until matcher.end()

    override val value: String
        get() = matcher.group()

    override fun next(): MatchResult? {
        // An empty match moves on by one, so find cannot return it again. An empty match at 3
        // searches from 4.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        // After an empty match at the very end, nextIndex goes one past the length, which ends the
        // search.
        if (nextIndex <= input.length) {
            // A new matcher keeps this result's groups unchanged.
            val nextMatcher = matcher.pattern().matcher(input)
            if (nextMatcher.find(nextIndex)) {
                return MatcherMatchResult(nextMatcher, input)
            }
        }
        return null
    }
}
