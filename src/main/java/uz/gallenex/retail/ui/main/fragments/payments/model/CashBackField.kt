/*
 * Serializable cashback rule holding an id, a name, minimum and maximum amounts and percentage
 * entries; every field is nullable and defaults to null.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import java.io.Serializable

data class CashBackField (
    val id : Double? = null,
    val cashbackName : String? = null,
    val cashbackMinAmount : Double? = null,
    val cashbackMaxAmount: Double? = null,
    val cashbackPercentageList : List<EntityCashbackPercentageField>? = null

        ) :Serializable
