/*
 * Gives the base response wrapping a nullable AstraSend count a shorter name.
 */
@file:JvmName("AstraSendHistoryItemCountResponseKt")

package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

typealias AstraSendHistoryItemCountResponse = BaseResponse<AstraSendHistoryItemCountData?>
