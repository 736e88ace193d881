package uz.gallenex.feature.payments.data.model.request

import uz.myid.android.sdk.ListItemPayload

/** The row that stands for the payment categories while they load, when none came, or when loading failed. */
sealed interface RequestPaymentCategoriesStateListItem : ListItemPayload {
    override val listId: Any
        get() = "RequestPaymentCategoriesState"
}

data object RequestPaymentCategoriesLoadingStateListItem : RequestPaymentCategoriesStateListItem

data object RequestPaymentCategoriesEmptyStateListItem : RequestPaymentCategoriesStateListItem

data object RequestPaymentCategoriesFailedStateListItem : RequestPaymentCategoriesStateListItem
