/*
 * Gives the base response wrapping a nullable AsiaPay count a shorter name.
 */
@file:JvmName("AsiaPayHistoryItemCountResponseKt")

package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

typealias AsiaPayHistoryItemCountResponse = BaseResponse<AsiaPayHistoryItemCountData?>
