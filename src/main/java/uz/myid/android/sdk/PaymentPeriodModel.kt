/*
 * Serializable pair of a title and a list of strings, registered under a fixed serial name that
 * does not depend on this package.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.credit.calculator.form.data.dataSource.response.calculate.PaymentPeriodModel")
public data class PaymentPeriodModel(
    public val title: String,
    public val value: List<String>,
)
