/*
 * Holds the state of the card-number input field: entered text, loading and error flags, a load
 * error, and a placeholder string resource.
 */
package uz.gallenex.feature.transactions.main.data.model.textinput

import uz.anormobile.retail.R
import uz.myid.android.sdk.InputFieldModel

class CardInputNumber(
    override val value: String = "",
    override val loading: Boolean,
    val cardLoadError: Any?,
    override val isError: Boolean,
    override val placeholder: Any = R.string.transactions_main_by_card_number_title,
) : InputFieldModel() {

    /**
     * The id is whatever toString() returns for this instance.
     */
    override val id: String = toString()
}
