/*
 * Immutable screen state for creating a payment group: a name field, payments already added, saved
 * payments available to add, and two loading flags. The derived uiItems list turns these into list
 * items in a fixed order: the name first, then each payment section only when it has entries, then
 * shimmer placeholders while data loads.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

data class MyHomeCreateGroupState(
    val groupName: GroupNameListItem = GroupNameListItem(""),
    val addedPaymentsTitle: ListTitleItem = ListTitleItem(
        id = "Added payments title",
        text = Text.Res(R.string.myhome_create_group_added),
        typoStyle = TypographyStyle.HeadingLarge
    ),
    val addedPayments: List<AddedPayment> = emptyList(),
    val availablePaymentsTitle: ListTitleItem = ListTitleItem(
        id = "Available payments title",
        text = Text.Res(R.string.myhome_create_group_add_from_saved),
        typoStyle = TypographyStyle.HeadingLarge
    ),
    val availablePayments: List<FlowProvider> = emptyList(),
    val isLoadingData: Boolean = false,
    val isCreatingGroup: Boolean = false,
) {

    /**
     * Built once when the object is constructed, so the list only changes when a new state is
     * made, for example with copy().
     */
    val uiItems = buildList {
        add(groupName)
        // Each section title is added only together with its items, so an empty section leaves no
        // orphan header.
        if (addedPayments.isNotEmpty()) {
            add(addedPaymentsTitle)
            addAll(addedPayments.map {
                AddedPaymentListItem(
                    name = Text.Plain(it.name.orEmpty()),
                    paymentId = it.paymentId,
                    cardNumberMasked = it.cardNumberMasked,
                    account = Text.Plain(it.account.orEmpty()),
                    iconRes = it.iconRes,
                    logoFull = it.logoFull
                )
            })
        }
        if (availablePayments.isNotEmpty()) {
            add(availablePaymentsTitle)
            addAll(availablePayments.map { it.provideFlow() })
        }
        if (isLoadingData) {
            add(
                ShimmerCommonListItem(
                    id = "shimmer title",
                    heightDp = 20,
                    widthDp = 136,
                    topMarginDp = 16,
                    bottomMarginDp = 12
                )
            )
            // Together with the title shimmer above, this gives one 20dp title placeholder
            // followed by eight 64dp rows with 1dp gaps.
            addAll(MutableList(8) { ShimmerCommonListItem(id = "shimmer item $it", heightDp = 64,
                bottomMarginDp = 1)
            })
        }
    }
}
