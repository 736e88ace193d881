package uz.myid.android.sdk

import java.io.Serializable

/**
 * A home's saved payment as the payment screens get it in their arguments ("paymentDTO") to fill
 * the form in again: its amount in tiyins and its name.
 */
data class PaymentDto(
    val amount: Double,
    val serviceName: String?,
    val title: String?,
) : Serializable
