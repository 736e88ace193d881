/*
 * Plain holder for one payment card: its balance and currency text, masked number, token and name,
 * plus an optional icon, logo, card type and expiry.
 */
package uz.gallenex.feature.installment.select.card.data.model

import uz.gallenex.resource.text.Text
import uz.myid.android.sdk.Nc0

class PaymentMethodCard(
    val id: String,
    val balance: Long,
    val currency: Text,
    val maskedPan: String,
    val token: String,
    val name: String,
    val paymentSystemIcon: Int?,
    val paymentSystemLogo: Int?,
    val cardType: Nc0?,
    val expireDate: String?
)
