/*
 * Alias for the base response whose payload is a nullable Hermes count.
 */
@file:JvmName("HermesHistoryCountResponseKt")

package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

typealias HermesHistoryCountResponse = BaseResponse<HermesHistoryCountData?>
