package uz.gallenex.retail.ui.main.fragments.payments.cashback

import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.myid.android.sdk.CollectionsKt
import uz.myid.android.sdk.Result2

// Keeps only categories with a cashback percentage, sorted by the selected type; failures pass through
fun categoriesFlowLambda(type: CategoriesViewModel.SortOrder, result: Result2<List<ParentPaymentCategory>>): Result2<*> {
    val value = result.value
    if (value is Result2.Failure) return result
    // Any non-failure value is treated as the category list; a different type would throw here.
    val categories = value as List<ParentPaymentCategory>
    // Categories with a null percentage are dropped before sorting, so an all-null list yields an
    // empty result.
    return Result2<List<ParentPaymentCategory>>(CollectionsKt.sortedWith(categories.filter { it.percentage != null }, type))
}
