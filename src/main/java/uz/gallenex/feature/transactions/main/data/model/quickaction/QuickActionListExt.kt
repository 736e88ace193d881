/*
 * Builds the quick-action row in a fixed order. The order is BetweenMyCards, then
 * AnorNasiyaTransfer if enabled, then CurrencyExchange and PaymentByRequisites.
 */
package uz.gallenex.feature.transactions.main.data.model.quickaction

const val ANOR_NASIYA_TRANSFER_ID = "ANOR_NASIYA_TRANSFER_ID"

fun quickActionListModel(
    loading: Boolean = false,
    showAnorNasiyaTransfer: Boolean
): QuickActionListModel = QuickActionListModel(
    quickActionListItem = buildList {
        add(BetweenMyCards)
        // With showAnorNasiyaTransfer false the list has three items. The loading argument reaches
        // only this item.
        if (showAnorNasiyaTransfer) add(AnorNasiyaTransfer(loading))
        add(CurrencyExchange)
        add(PaymentByRequisites)
    }
)
