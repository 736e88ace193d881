/*
 * Declares the parcelable set of properties shared by payment categories; because it is sealed,
 * only types in this module and package, such as ParentPaymentCategory, can implement it.
 */
package uz.gallenex.legacy.payment.model

import android.os.Parcelable

sealed interface PaymentCategory : Parcelable {
    val id: Long
    val parentId: Long?
    val name: Map<String, String>
    val description: Map<String, String>?
    val hasChild: Boolean
    val headCategory: HeadCategory
    val isActive: Boolean
    val isSubCategory: Boolean
    val logo: String?
    val type: PaymentType
    val isInstallment: Boolean?
    val percentage: Double?
    val queueNumber: Long?
}
