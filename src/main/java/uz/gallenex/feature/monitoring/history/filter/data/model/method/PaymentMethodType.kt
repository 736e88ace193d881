/*
 * Lists the two kinds a payment method can be: card or wallet.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.method

enum class PaymentMethodType {
    CARD, WALLET
}
