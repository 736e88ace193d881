/*
 * Read-only payment category description: localized names keyed by string, optional nested
 * subcategories of the same type, plus head-category and payment-type classification.
 */
package uz.gallenex.feature.payments.data.model

internal interface PaymentCategory {
    val id: Long
    val logo: String?
    val namesMap: Map<String, String>
    val percentage: Double?
    val isInstallment: Boolean?
    val hasChild: Boolean
    val parentId: Long?
    val isSubCategory: Boolean
    val isActive: Boolean
    val queueNumber: Int?
    val subCategories: List<PaymentCategory>?
    val paymentHeadCategory: PaymentHeadCategory
    val paymentType: PaymentType
}
