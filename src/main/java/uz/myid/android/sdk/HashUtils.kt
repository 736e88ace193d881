package uz.myid.android.sdk

/** The hash step of the list items' hashCode: the value's hash added to the hash so far, times the factor. */
object HashUtils {
    fun combine(value: Any?, hash: Int, factor: Int): Int = (hash + (value?.hashCode() ?: 0)) * factor
}

/** The list items' payload check: the item compared against must be there. */
object PayloadUtils {
    fun check(other: Any?) {
        requireNotNull(other) { "other" }
    }
}
