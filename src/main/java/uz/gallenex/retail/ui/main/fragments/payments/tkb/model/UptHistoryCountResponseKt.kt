/*
 * Alias for the base response whose payload is a nullable Upt count.
 */
@file:JvmName("UptHistoryCountResponseKt")

package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

typealias UptHistoryCountResponse = BaseResponse<UptHistoryCountData?>
