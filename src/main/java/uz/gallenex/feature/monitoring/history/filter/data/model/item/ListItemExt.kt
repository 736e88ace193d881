/*
 * Builds the rows for a payment-method filter list. Three factories make heading rows, and each
 * uses the same string resource as both its list id and its displayed text. toListItems splits the
 * methods by type into card and wallet groups and marks each row selected from the given ids. It
 * then emits a heading followed by that group's rows, cards before wallets.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.item

import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethod
import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethodType
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import uz.myid.android.sdk.ListItemPayload
import uz.myid.android.sdk.PaymentMethodListItem
import uz.myid.android.sdk.TextListItem
import uz.myid.android.sdk.TypographyStyle

fun dateRangeTitleTextListItem(): TextListItem {
    return TextListItem(
        listId = R.string.monitoring_history_filter_date_range_title,
        text = Text.Res(R.string.monitoring_history_filter_date_range_title),
        textStyle = TypographyStyle.HeadingMedium,
    )
}

fun paymentTypeCardTextListItem(): TextListItem {
    return TextListItem(
        listId = R.string.monitoring_history_filter_payment_type_cards_title,
        text = Text.Res(R.string.monitoring_history_filter_payment_type_cards_title),
        textStyle = TypographyStyle.HeadingMedium,
    )
}

fun paymentTypeWalletTextListItem(): TextListItem {
    return TextListItem(
        listId = R.string.monitoring_history_filter_payment_type_wallets_title,
        text = Text.Res(R.string.monitoring_history_filter_payment_type_wallets_title),
        textStyle = TypographyStyle.HeadingMedium,
    )
}

/**
 * Only CARD and WALLET methods appear, and any other type is dropped. A null selectedIds set, or
 * an id not in it, leaves the row unselected through the == true check. Example: card A, wallet B
 * and selectedIds {"B"} give [cards heading, A unselected, wallets heading, B selected].
 */
fun List<PaymentMethod>.toListItems(
    selectedIds: Set<String?>?,
): List<ListItemPayload> {
    return ArrayList<ListItemPayload>().apply {
        val cardPaymentMethods = this@toListItems.filter { it.type == PaymentMethodType.CARD }
            .map { method ->
                PaymentMethodListItem(
                    paymentMethod = method,
                    isSelected = selectedIds?.contains(method.id) == true,
                )
            }

        val walletPaymentMethods = this@toListItems.filter { it.type == PaymentMethodType.WALLET }
            .map { method ->
                PaymentMethodListItem(
                    paymentMethod = method,
                    isSelected = selectedIds?.contains(method.id) == true,
                )
            }

        // An empty group adds nothing, so a heading never appears without rows under it, and an
        // empty input returns an empty list.
        if (cardPaymentMethods.isNotEmpty()) {
            add(paymentTypeCardTextListItem())
            addAll(cardPaymentMethods)
        }

        if (walletPaymentMethods.isNotEmpty()) {
            add(paymentTypeWalletTextListItem())
            addAll(walletPaymentMethods)
        }
    }
}
