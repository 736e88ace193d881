/*
 * Static helpers, exposed to Java through JvmStatic, for list appending, string building and
 * applying a predicate to a Compose modifier element.
 */
package uz.myid.android.sdk

object Utils  {
    /**
     * Adds entry to list, then returns a fresh ListEntry, not the one that was added.
     */
    @JvmStatic
    fun addAndCreate(list: ArrayList<ListEntry>, entry: ListEntry): ListEntry {
        list.add(entry)
        return ListEntry()
    }

    /**
     * Mutates builder and returns its full text: builder "a", prefix "b" and ',' give "ab,".
     */
    @JvmStatic
    fun appendCharAndGet(builder: StringBuilder, prefix: String, separator: Char): String {
        builder.append(prefix)
        builder.append(separator)
        return builder.toString()
    }

    @JvmStatic
    fun buildString(prefix: String, suffixOne: String, infix: String, count: Int, suffixTwo: String): StringBuilder {
        return StringBuilder(prefix).append(suffixOne).append(infix).append(count).append(suffixTwo)
    }

    @JvmStatic
    fun matches(
        element: androidx.compose.ui.Modifier.Element,
        predicate: (androidx.compose.ui.Modifier.Element) -> Boolean,
    ): Boolean {
        return predicate(element)
    }

    @JvmStatic
    fun concat4(p1: String, s1: String, p2: String, s2: String): String {
        return p1 + s1 + p2 + s2
    }
}
