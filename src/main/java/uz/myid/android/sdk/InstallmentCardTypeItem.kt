package uz.myid.android.sdk

/**
 * Popup tracking item for the installment card type choice screen.
 */
class InstallmentCardTypeItem : ElementPopupContainer(
    4,
    "inst_card_type_choose_view",
    "Installment"
) {
    override fun configure(
        ms: AnalyticsStore
    ) {
        ms.brief(
            "store",
            "inst"
        )
    }
}
