/*
 * Serializable payment response. SerialName fixes the serial name to the given string instead of
 * this class's own name. responseTime is Contextual, so the serializer configuration must register
 * a serializer for Instant.
 */
package uz.myid.android.sdk

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.amirsoy.payment.data.datasource.rest.response.pay.PayResponse")
data class PayResponse2(
    val account: String?,
    /**
     * сумма платежа
     */
    val amount: Long?,
    /**
     * дополнительные данные
     */
    val data: PayDataResponse?,
    /**
     * идентификатор транзакции
     */
    val id: Long?,
    /**
     * данные получателя
     */
    val receiver: PayReceiverResponse?,
    /**
     * дата и время платежа
     */
    @Contextual
    val responseTime: Instant?,
    /**
     * данные отправителя
     */
    val sender: PaySenderResponse?
)
