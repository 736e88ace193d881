/*
 * Builds a JSONPath-like string from parallel arrays. For each depth, values holds a descriptor or
 * key and indexes holds the element or property index. lastIndex marks the deepest filled slot.
 * Both arrays must be assigned before buildPath runs.
 */
package uz.myid.android.sdk

class JsonPath {
    object Root

    lateinit var values: Array<Any>
    lateinit var indexes: IntArray
    var lastIndex = 0

    fun buildPath(): String = buildString {
        append("$")
        for (i in 0..lastIndex) {
            when (val descriptor = values[i]) {
                is mm4 -> when {
                    // PA4.b descriptors render as a bracketed index, skipped at -1. Other
                    // descriptors render as .name via f(index), skipped when negative.
                    descriptor.d() == PA4.b ->
                        if (indexes[i] != -1) append("[").append(indexes[i]).append("]")
                    else -> {
                        val index = indexes[i]
                        if (index >= 0) append(".").append(descriptor.f(index))
                    }
                }
                Root -> { }
                else -> append("['").append(descriptor).append("']")
            }
        }
    }

    override fun toString(): String = buildPath()
}
