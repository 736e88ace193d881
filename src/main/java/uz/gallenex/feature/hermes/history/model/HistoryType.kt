/*
 * Transfer directions with a position index; lookup ignores case and returns null when no name
 * matches.
 */
package uz.gallenex.feature.hermes.history.model

enum class HistoryType(val position: Int) {
    SEND(0), RECEIVE(1);

    internal companion object {

        fun lookup(name: String): HistoryType? {
            return HistoryType.entries
                .find { v -> v.name.equals(name, ignoreCase = true) }
        }
    }
}
