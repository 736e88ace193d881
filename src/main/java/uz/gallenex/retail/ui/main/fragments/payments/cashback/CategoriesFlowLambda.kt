package uz.gallenex.retail.ui.main.fragments.payments.cashback

import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.myid.android.sdk.Result2

// Keeps only categories with a cashback percentage, sorted by the selected type; failures pass through
fun categoriesFlowLambda(type: CategoriesViewModel.SortOrder, result: Result2<List<ParentPaymentCategory>>): Result2<*> {
    if (result.isFailure) return result
    val value = result.getOrNull()
    // Any non-failure value is treated as the category list; a different type would throw here.
    val categories = value as List<ParentPaymentCategory>
    // Categories with a null percentage are dropped before sorting, so an all-null list yields an
    // empty result.
    return Result2.success(categories.filter { it.percentage != null }.sortedWith(type))
}
