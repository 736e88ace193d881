package uz.myid.android.sdk

/**
 * Maps an index and range pair to that substring of the indexed part; out-of-bounds values throw.
 */
internal class SubstringMapper(private val parts: List<String>) : kotlin.jvm.internal.Lambda<Any?>(1), (Pair<Int, IntRange>) -> Any? {
    override fun invoke(tuple: Pair<Int, IntRange>): Any? {
        return parts[tuple.first].substring(tuple.second)
    }
}
