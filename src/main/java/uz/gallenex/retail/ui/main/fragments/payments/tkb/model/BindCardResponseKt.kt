/*
 * Short name for the base response carrying a nullable BindCardModel.
 */
@file:JvmName("BindCardResponseKt")

package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

typealias BindCardResponse = BaseResponse<BindCardModel?>
