package uz.myid.android.sdk

/** The card settings sheet opened for a card of [cardType], from the [flowType] screen. */
class CardSettingsOpenedEvent(val cardType: String?, val flowType: String?) {
    override fun toString() = "cards_setting_open card_type=$cardType flow=$flowType"
}
