package uz.gallenex.feature.upt.history.model

/**
 * Names are matched by lookup, so renaming a constant changes which input strings resolve.
 */
enum class HistoryType {
    SEND,
    RECEIVE;

    companion object {
        // Case-insensitive match on the constant name; null when nothing matches
        fun lookup(name: String): HistoryType? =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
