/*
 * Holds a card id and source page and formats them as a rename-click log line, printing IS NULL
 * when cardId is null.
 */
package uz.myid.android.sdk

public class CardRenameClickEvent(
    val cardId: String?,
    val sourcePage: String?
) {
    override fun toString() =
        "cards_setting_rename_click screen_from=Settings flow=$sourcePage card=${cardId ?: "IS NULL"}"
}
