/*
 * Holds a single non-null phone string that carries no serialized-name annotation.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

class PaymentsCountAsiaPayRequest(
    val phone: String
)
