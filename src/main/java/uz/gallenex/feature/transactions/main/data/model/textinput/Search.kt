/*
 * Defines the single search text field, which starts empty and shows the common search hint as its
 * placeholder.
 */
package uz.gallenex.feature.transactions.main.data.model.textinput

import uz.anormobile.retail.R
import uz.myid.android.sdk.TextFieldModel
import uz.myid.android.sdk.TextValue

data object Search : TextFieldModel() {

    /**
     * A data object's toString() is its name, so the id is always "Search".
     */
    override val id: String = toString()

    override val value: String = ""

    override val placeholder: TextValue = TextValue(R.string.common_search_hint)
}
