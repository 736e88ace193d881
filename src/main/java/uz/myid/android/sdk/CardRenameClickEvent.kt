package uz.myid.android.sdk

/**
 * A null card id is logged as the literal text "IS NULL" so the slot is always filled.
 */
public class CardRenameClickEvent(
    cardId: String?,
    flow: String?
) : CardEvent(4, "cards_setting_rename_click", "Settings") {
    val paramsBlock: EventParams.() -> Unit = {
        slot(use(ScreenSource.SCREEN_FROM), "screen_from")
        slot(flow, "flow")
        slot(cardId ?: "IS NULL", "card")
    }

    override fun params(): EventParams.() -> Unit = paramsBlock
}
