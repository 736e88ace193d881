/*
 * One suspending call returns the parent categories wrapped in a Result2.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.ParentPaymentCategory

/**
 * Loads the payment categories.
 */
interface PaymentCategoriesProvider {
    suspend fun fetchCategories(): Result2<List<ParentPaymentCategory>>
}
