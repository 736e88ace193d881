/*
 * Turns a flat key-value list into a map and hands that map to transform.
 */
package uz.myid.android.sdk

internal class PairListToMapFunction(
    private val transform: (Map<String, Any?>) -> Any?
) : Function1<List<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: List<Any?>): Any? {
        val data = p1
        val map = mutableMapOf<String, Any?>()
        // An odd-length list fails here with IllegalStateException before any pair is read.
        check(data.size % 2 == 0) { "non-zero remainder" }
        // For example, ["a", 1, "b", 2] gives {a=1, b=2}. If a key repeats, the later pair wins,
        // and a non-String key throws ClassCastException.
        data.forEachIndexed { index, any ->
            if (index % 2 == 0) {
                val key = any as String
                val value = data[index + 1]
                map[key] = value
            }
        }
        return transform(map)
    }
}
