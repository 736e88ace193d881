/*
 * Holds the payments screen state and flattens it, once per instance, into an ordered mixed list
 * of header, toggle, shimmer, banner and category items in displayItems. The on-spot section is
 * chosen from the permission flag, the GPS flag, two progress states and the loaded items, checked
 * in that order. The on-spot header object is shared with the caller and gets its button flag
 * changed while the list is built.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.item.OnSpotPaymentShimmer
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId
import uz.gallenex.feature.payments.data.model.item.banners.BannerListItem
import uz.gallenex.feature.payments.data.model.request.RequestPaymentCategoriesStateListItem
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem
import uz.anormobile.retail.R

internal data class PaymentsState(
    val filteredCategoryListItems: List<PaymentCategoryListItem>,
    val paymentCategoryTagList: PaymentCategoryTagListItem?,
    val selectedPaymentCategoryTag: PaymentCategoryTagId?,
    val paymentCategoriesTextHeaderListItem: TextHeaderListItem,
    val quickActionTextHeaderListItem: TextHeaderListItem,
    val onSpotPaymentsButtonHeaderListItem: ButtonHeaderListItem,
    val onSpotPaymentListItems: List<OnSpotPaymentItem>,
    val locationPermissionGranted: Boolean,
    val gpsEnabled: Boolean,
    val recipientsMap: Map<Long, Recipient>,
    val locationPermissionToggleItem: LocationPermissionToggleItem,
    val gpsProviderToggleItem: GpsProviderListItem,
    val quickActionList: QuickActionList,
    val paymentCategoryListItems: List<PaymentCategoryListItem>,
    val requestPaymentCategoriesStateListItem: RequestPaymentCategoriesStateListItem?,
    val lastVisibleItemPosition: Int,
    val onSpotPaymentsRequestState: OnSpotPaymentsRequestState,
    val determineLocationState: DetermineLocationState,
    val bannerListItems: List<BannerListItem>,
    val myHomes: List<PaymentGroupItem>,
    val entryPoint: String?,
    val myHomeAtPaymentFeatureToggle: Boolean,
) {

    /**
     * This is a body property, so it stays out of equals, hashCode and copy parameters; each
     * copy() builds a new instance and rebuilds the list.
     */
    val displayItems: List<Any> = buildList<Any> {
        // The installment entry point shows only the payment categories section
        if (entryPoint != "Installment") {
            add(quickActionTextHeaderListItem)
            add(quickActionList)

            if (myHomeAtPaymentFeatureToggle) {
                val myHomeItem = ButtonHeaderListItem(
                    titleRes = R.string.main_my_home_header,
                    buttonTextRes = R.string.main_my_home_header,
                    isButtonEnabled = true
                )
                add(myHomeItem)
                // Three or more homes use the many-homes item; for example 3 homes gives
                // ManyMyHomesListItem, while 2 or 0 gives FewMyHomesListItem.
                if (myHomes.size > 2) {
                    add(ManyMyHomesListItem(myHomes))
                } else {
                    add(FewMyHomesListItem(myHomes))
                }
            }

            when {
                // Branches are tested in order and the first match wins, so a missing permission
                // shows its toggle even while loading; if no branch matches, such as an idle state
                // with no items, the section adds nothing, header included.
                !locationPermissionGranted -> {
                    // This changes the header object itself, so any other state holding the same
                    // instance sees the new flag.
                    onSpotPaymentsButtonHeaderListItem.isButtonEnabled = false
                    add(onSpotPaymentsButtonHeaderListItem)
                    add(locationPermissionToggleItem)
                }
                !gpsEnabled -> {
                    onSpotPaymentsButtonHeaderListItem.isButtonEnabled = false
                    add(onSpotPaymentsButtonHeaderListItem)
                    add(gpsProviderToggleItem)
                }
                // During loading only a shimmer is added, with no header.
                onSpotPaymentsRequestState is OnSpotPaymentsRequestState.LoadingRequestState ||
                        determineLocationState is DetermineLocationState.LoadingLocationState -> {
                    add(OnSpotPaymentShimmer())
                }
                onSpotPaymentListItems.isNotEmpty() -> {
                    onSpotPaymentsButtonHeaderListItem.isButtonEnabled = true
                    add(onSpotPaymentsButtonHeaderListItem)
                    add(
                        OnSpotPaymentsListItem(
                            recipients = ArrayList<Any>().apply {
                                addAll(onSpotPaymentListItems)
                                // A trailing empty payload item follows the recipients, so 3
                                // on-spot items produce a list of 4.
                                add(EmptyListPayloadProvider())
                            }
                        )
                    )
                }
            }

            addAll(bannerListItems)
        }

        // From here on items are added for every entry point, so the installment view still gets
        // the category header, tags, request state and categories.
        add(paymentCategoriesTextHeaderListItem)

        if (paymentCategoryTagList != null) {
            add(paymentCategoryTagList)
        }

        if (requestPaymentCategoriesStateListItem != null) {
            add(requestPaymentCategoriesStateListItem)
        }

        // The filtered categories are shown; paymentCategoryListItems is not used when building
        // this list.
        addAll(filteredCategoryListItems)
    }

    /**
     * Tracks the on-spot payments request; only the loading state changes the display, by showing
     * the shimmer.
     */
    sealed interface OnSpotPaymentsRequestState {
        data object IdleRequestState : OnSpotPaymentsRequestState
        data object LoadingRequestState : OnSpotPaymentsRequestState
        data object FailedRequestState : OnSpotPaymentsRequestState
        data object SucceededRequestState : OnSpotPaymentsRequestState
    }

    /**
     * Tracks location lookup; only the loading state is checked, and it shows the same shimmer as
     * a loading request.
     */
    sealed interface DetermineLocationState {
        data object IdleLocationState : DetermineLocationState
        data object LoadingLocationState : DetermineLocationState
        data object FailedLocationState : DetermineLocationState
        data object SucceededLocationState : DetermineLocationState
    }
}
