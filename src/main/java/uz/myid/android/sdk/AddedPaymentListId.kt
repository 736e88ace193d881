/*
 * Data class holding two ids and a saved-payments origin flag.
 */
package uz.myid.android.sdk

data class AddedPaymentListId(val id: Long, val uniqueId: String, val isFromSavedPayments: Boolean)
