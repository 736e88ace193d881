/*
 * Holds one merchant search result and derives display values from its fields.
 */
package uz.gallenex.feature.myhome.search.merchant.data.model

import uz.myid.android.sdk.gS1

data class Merchant(
    val id: Long,
    val name: String,
    val categoryName: String?,
    val logo: String?,
    val cashback: Double?,
) {
    val nameTextValue: Any = name
    val categoryNameTextValue: Any? = categoryName
    /**
     * Cashback becomes its string form, so 5.0 becomes "5.0", and null stays null.
     */
    val cashBackTextValue: Any? = cashback?.toString()
    /**
     * A null logo leaves this value null.
     */
    val logoIconValue = logo?.let { gS1(null, it) }
}
