package uz.myid.android.sdk

/**
 * Payment receipt from JSON; every field is nullable and defaults to null when it is absent.
 */
data class PayCheque(
    /** Текстовый статус операции. */
    @JsonName(value = "status") val status: String? = null,
    /** Название сервиса. */
    @JsonName(value = "service") val service: String? = null,
    /** Получатель платежа. */
    @JsonName(value = "recipient") val recipient: String? = null,
    /** Количество водителей. */
    @JsonName(value = "driverCount") val driverCount: String? = null,
    /** Карта отправителя. */
    @JsonName(value = "senderCard") val senderCard: String? = null,
    /** Дата транзакции. */
    @JsonName(value = "transactionDate") val transactionDate: String? = null,
    /** Сумма комиссии. */
    @JsonName(value = "commission") val commission: Double? = null,
    @JsonName(value = "prem") val prem: Double? = null,
    /** Предпросмотр полей чека. */
    @JsonName(value = "previewList") val preview: List<ChequePreviewItem>? = null,
    /** URL полиса. */
    @JsonName(value = "policyURL") val policyURL: String? = null,
    /** Общая сумма. */
    @JsonName(value = "totalAmount") val totalAmount: Double? = null,
    /** Идентификатор транзакции. */
    @JsonName(value = "tranId") val tranId: Long? = null
)
