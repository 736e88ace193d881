package uz.myid.android.sdk

/**
 * Payment receipt from JSON; every field is nullable and defaults to null when it is absent.
 */
data class PayCheque(
    /** Текстовый статус операции. */
    @SerializedName(value = "status") val status: String? = null,
    /** Название сервиса. */
    @SerializedName(value = "service") val service: String? = null,
    /** Получатель платежа. */
    @SerializedName(value = "recipient") val recipient: String? = null,
    /** Количество водителей. */
    @SerializedName(value = "driverCount") val driverCount: String? = null,
    /** Карта отправителя. */
    @SerializedName(value = "senderCard") val senderCard: String? = null,
    /** Дата транзакции. */
    @SerializedName(value = "transactionDate") val transactionDate: String? = null,
    /** Сумма комиссии. */
    @SerializedName(value = "commission") val commission: Double? = null,
    @SerializedName(value = "prem") val prem: Double? = null,
    /** Предпросмотр полей чека. */
    @SerializedName(value = "previewList") val preview: List<ChequePreviewItem>? = null,
    /** URL полиса. */
    @SerializedName(value = "policyURL") val policyURL: String? = null,
    /** Общая сумма. */
    @SerializedName(value = "totalAmount") val totalAmount: Double? = null,
    /** Идентификатор транзакции. */
    @SerializedName(value = "tranId") val tranId: Long? = null
)
