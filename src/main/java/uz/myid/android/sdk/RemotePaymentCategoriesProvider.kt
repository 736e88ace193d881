/*
 * Implements PaymentCategoriesProvider by returning the payment repository's loadCategories result
 * unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.ParentPaymentCategory

internal class RemotePaymentCategoriesProvider(
    private val paymentRepository: PaymentRepositoryImpl
) : PaymentCategoriesProvider {
    override suspend fun fetchCategories(): Result2<List<ParentPaymentCategory>> =
        paymentRepository.loadCategories()
}
