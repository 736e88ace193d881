package uz.myid.android.sdk

/** The rename row of the card settings sheet chosen for a card of product [cardId], from [sourcePage]. */
class CardRenameOptionEvent(val cardId: String?, val sourcePage: String?) {
    override fun toString() = "cards_setting_rename_option card=$cardId flow=$sourcePage"
}

/** The delete row of the card settings sheet chosen for a card of [productType], from the [flow] screen. */
class DeleteCardEvent(val productType: String?, val flow: String?) {
    override fun toString() = "cards_setting_delete_click card_type=$productType flow=$flow"
}

/** The PIN row of the card settings sheet chosen for a card of [productType], from the [flow] screen. */
class CardSettingsEvent(val productType: String?, val flow: String?) {
    override fun toString() = "cards_setting_pin_click card_type=$productType flow=$flow"
}

/** A card's options asked for from the cards list, for the card named [cardName]. */
class CardOptionEvent(val cardName: String) {
    override fun toString() = "cards_card_options_click card=$cardName"
}

/** The card settings sheet's interest-on-balance row: shown while this flag is on. Off by default. */
object CardBalanceInterestAccrualFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "card_balance_interest_accrual"

    override val item: BooleanFlag
        get() = BooleanFlag(false)
}

/** The wallet options sheet's credit auto-payment row: shown while this flag is on. Off by default. */
object CreditAutoPayToggle : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "credit_auto_pay"

    override val item: BooleanFlag
        get() = BooleanFlag(false)
}
