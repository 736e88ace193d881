/*
 * Alias for the base response whose payload is a nullable TkbPayModel.
 */
@file:JvmName("TkbPayResponseKt")

package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

typealias TkbPayResponse = BaseResponse<TkbPayModel?>
