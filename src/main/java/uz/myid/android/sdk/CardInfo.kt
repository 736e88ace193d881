/*
 * Declares the read-only fields of a card: identifiers, token, name, masked number, currency,
 * bank, phone and whether it is the default.
 */
package uz.myid.android.sdk

interface CardInfo : Payable, Keyed {
    val accountId: String?
    val identifier: String
    val token: String
    val name: String
    val maskedPan: String
    val currency: String
    val bankName: String?
    val phone: String?
    val isDefault: Boolean
}
