/*
 * Screen state for a payment group's details and its delete dialog.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.model.Payment

data class MyHomeGroupDetailsState(
    val groupName: String,
    val paymentsCount: Int?,
    val payments: List<Payment>,
    val screenState: ViewState2,
    val isDeleteDialogShown: Boolean,
    val isDeleteRequestLoading: Boolean,
) {
    /**
     * Initial state: empty name and payments, null count, Loading screen, dialog hidden, no delete
     * running.
     */
    constructor() : this(
        groupName = "",
        paymentsCount = null,
        payments = emptyList(),
        screenState = ViewState2.Loading,
        isDeleteDialogShown = false,
        isDeleteRequestLoading = false,
    )
}
