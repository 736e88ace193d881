/*
 * Analytics screen event under "Category_payments" carrying optional extra data.
 */
package uz.myid.android.sdk

class PaymentCategoryEvent(
    paymentCategory: AnalyticsEvent7,
    data: Map<String, Any>?
) : ScreenEvent18(
    paymentCategory.value,
    "Category_payments",
    data
)
