/*
 * Serializable check record with an id and an optional amount, written under a fixed serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.amirsoy.payment.data.datasource.rest.response.check.CheckResponse")
class CheckResponse2(
    val amount: Long?,
    val id: Long
)
