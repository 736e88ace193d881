/*
 * Serializable payload with an amount, minimum and maximum bounds, and rate and term as strings.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName sets the type name used in polymorphic output.
 */
@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.request.CalculateMonthlyPaymentRequest")
class CalculateMonthlyPaymentRequest(
  val minAmount: Long,
  val maxAmount: Long,
  val amount: Long,
  val rate: String,
  val term: String,
)
