/*
 * Alias for the base response whose payload is nullable CheckBlackListResponseData.
 */
@file:JvmName("CheckBlackListResponseDataKt")

package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

typealias CheckBlackListResponse = BaseResponse<CheckBlackListResponseData?>
