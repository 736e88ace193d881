package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * Decoding and encoding go through RejectionReasonSerializer rather than the default enum names.
 */
@Serializable(with = RejectionReasonSerializer::class)
enum class ApplicationStatus3 {
    /**
     * Отказ при скоринге
     */
    REJECTED_FROM_SCORING,

    /**
     * Временная проблема
     */
    TEMPORARY_PROBLEMS,

    /**
     * Не верные паспортные данные
     */
    INCORRECT_PASSPORT_DETAILS,

    /**
     * Отказ
     */
    REJECTED,

    /**
     * Регистрация
     */
    REGISTRATION,

    /**
     * Предложение от ELMA
     */
    ELMA_OFFERED,

    /**
     * Неизвестная причина отказа
     */
    UNKNOWN
}
