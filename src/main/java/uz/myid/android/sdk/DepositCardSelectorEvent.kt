/*
 * Analytics event whose action is the card-selector args built from the given deposit name. It
 * also writes store=open_deposit into its parameters.
 */
package uz.myid.android.sdk

class DepositCardSelectorEvent(depositName: String) : AnalyticsEvent(
    4, "open_deposit_cardselector_show", "Deposit"
) {

    val cardSelectorArgs = DepositCardSelectorArgs(
        null,
        null,
        depositName
    )

    override val action: (AnalyticsStore) -> Unit
        get() = cardSelectorArgs

    override fun fillParams(params: EventParams) {
        EventParamsWriter.put(params, "store", "open_deposit")
    }
}
