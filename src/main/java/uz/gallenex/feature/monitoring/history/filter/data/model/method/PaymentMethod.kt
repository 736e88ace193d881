/*
 * Holds one payment method as read-only values: an id, a display name, an optional masked card
 * number, optional icon and logo values, and whether it is a card or a wallet.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.method

class PaymentMethod {
    val id: String
    val maskedPan: String?
    val name: String
    val paymentSystemIcon: Int?
    val paymentSystemLogo: Int?
    val type: PaymentMethodType

    constructor(id: String, maskedPan: String?, name: String, paymentSystemIcon: Int?, paymentSystemLogo: Int?, type: PaymentMethodType) {
        this.id = id
        this.maskedPan = maskedPan
        this.name = name
        this.paymentSystemIcon = paymentSystemIcon
        this.paymentSystemLogo = paymentSystemLogo
        this.type = type
    }
}
