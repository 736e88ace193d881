package uz.myid.android.sdk

import kotlinx.coroutines.withContext
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.feature.payments.data.model.response.PaymentCategoryResponse

/**
 * The payments tab's categories: loads them from [PaymentApi] and turns the active ones into list
 * items off the main thread.
 */
internal class PaymentCategoryRepository(
    private val paymentApi: PaymentApi,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    suspend fun getPaymentCategories(language: String): Result<List<PaymentCategoryListItem>> =
        paymentApi.getPaymentCategories().map { categories ->
            withContext(coroutineDispatchers.default) {
                categories.filter { it.isActive }.map { it.toPaymentCategoryListItem(language) }
            }
        }

    private fun PaymentCategoryResponse.toPaymentCategoryListItem(language: String) = PaymentCategoryListItem(
        cashbackPercentage = percentage ?: 0.0,
        // Only a category that pays cashback shows its percentage.
        cashbackPercentageText = percentage?.takeIf { it > 0 }?.let { "${it.toBigDecimal().stripTrailingZeros().toPlainString()}%" },
        iconUrl = logo,
        id = id,
        isInstallmentAvailable = isInstallment == true,
        name = namesMap[language].orEmpty(),
        queueNumber = queueNumber ?: Int.MAX_VALUE,
        response = this,
    )
}
