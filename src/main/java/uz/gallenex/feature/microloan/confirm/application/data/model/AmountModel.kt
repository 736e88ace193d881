/*
 * Holds a whole-number amount together with its title and currency.
 */
package uz.gallenex.feature.microloan.confirm.application.data.model

data class AmountModel(
    val amount: Long,
    val title: String,
    val currency: String
)
