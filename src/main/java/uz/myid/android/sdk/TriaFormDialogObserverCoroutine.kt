/*
 * Suspends while collecting the view model's m flow and handles every emitted list. If the list
 * has a first item, that item's details fragment replaces the current screen. If the list is
 * empty, a sheet is shown and an order-card analytics event is tracked. The dialog is dismissed
 * after either branch.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.asSharedFlow

internal suspend fun TriaFormDialog.observePaidApplications() {
    viewModel.m
        .asSharedFlow()
        .collect { items ->
            val item = items.firstOrNull()
            // Only the first item is used, and any further items are ignored.
            if (item != null) {
                requireActivity().supportFragmentManager.replaceFragment(
                    PaidApplicationDetailsFactory.newInstance(
                        item,
                        arguments?.getString("flow"),
                        cardType(),
                    ),
                )
            } else {
                NoPaidApplicationSheet().show(
                    requireActivity().supportFragmentManager,
                    OrderDebitCardDialog::class.simpleName,
                )
                analytics.track(
                    AnalyticsEvent(
                        type = AnalyticsEventType.ORDER_DEBET_CARD,
                        props = mapOf(
                            AnalyticsParamKey.KEY_DEBET_CARD_TYPE to cardType(),
                        ),
                    )
                )
            }
            // This runs on every emission, whichever branch was taken.
            dismiss()
        }
}
