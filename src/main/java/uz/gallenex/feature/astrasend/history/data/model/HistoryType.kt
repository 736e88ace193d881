/*
 * Transfer direction with a fixed position. lookup matches names ignoring case, so "send" gives
 * SEND, and returns null when nothing matches.
 */
package uz.gallenex.feature.astrasend.history.data.model

enum class HistoryType(
    val position: Int
) {
    SEND(position = 0),
    RECEIVE(position = 1);

    companion object {
        fun lookup(name: String) = HistoryType.entries.firstOrNull {
            it.name.equals(name, ignoreCase = true)
        }
    }
}
