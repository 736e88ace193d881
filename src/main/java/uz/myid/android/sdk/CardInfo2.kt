/*
 * Declares the read-only fields of a card, from identifiers and masked number to status flags.
 */
package uz.myid.android.sdk

interface CardInfo2 {
    val cardId: String
    val expiry: String
    val currency: String
    val balance: String
    val maskedPan: String
    val name: String
    val token: String
    val status: String
    val isActive: Boolean
    val isBlocked: Boolean
    val type: String
}
