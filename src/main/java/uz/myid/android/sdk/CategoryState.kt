package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.response.PaymentCategoryResponse

/**
 * The payments category screen's state as [PaymentsCategoryExecutor] keeps it: which request runs
 * next, and the recipients paged in so far. currentPage is the page last loaded, nextPages the one
 * to ask for next.
 */
data class CategoryState internal constructor(
    val categoryId: Long,
    val requestType: RequestType = RequestType.CATEGORY_REQUEST,
    internal val category: PaymentCategoryResponse? = null,
    val recipientsFilter: String? = null,
    val currentSearchQuery: String? = null,
    val recipients: List<CategoryItemModel> = emptyList(),
    val currentPage: Int = 0,
    val nextPages: Int = 0,
    val hasMorePages: Boolean = true,
    val isLoading: Boolean = false,
    val isFailed: Boolean = false,
) {
    enum class RequestType { NONE, CATEGORY_REQUEST, RECIPIENTS_REQUEST }
}
