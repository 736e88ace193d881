/*
 * Describes one way of receiving a transfer, with its accepted currencies and the input fields a
 * sender fills in. Each input derives its length limit and display mask from its placeholder, and
 * the model flags whether any input is an IBAN field.
 */
package uz.gallenex.feature.upt.sending.country.model

import uz.myid.android.sdk.stripSpaces

private const val INPUT_KEY_IBAN = "iban"

data class ReceiptMethodModel(
    val id: Long?,
    val name: String?,
    val code: String?,
    val currencies: List<Currency>,
    val deliveryTimeNote: String?,
    val inputs: List<Input>
) {

    data class Currency(
        val name: String,
        val numCode: String,
        val alphaCode: String
    )

    /**
     * The defaults depend on each other in order: placeholderWithoutSpaces comes from placeholder,
     * then controlNumberMaxLength comes from its length.
     */
    data class Input(
        val key: String,
        val label: String,
        val placeholder: String,
        val hint: String,
        val isLast: Boolean = true,
        val controlNumber: String = "",
        val isValidControlNumber: Boolean = true,
        val placeholderWithoutSpaces: String = stripSpaces(placeholder),
        val controlNumberMaxLength: Int = placeholderWithoutSpaces.length
    ) {
        // Whitespace of the placeholder is kept, every other character becomes '#'
        val controlNumberMask: String = placeholder.map {
            // For example, placeholder "AB 12" gives mask "## ##".
            when (it.isWhitespace()) {
                true -> it
                false -> '#'
            }
        }.joinToString("")

        /**
         * Only an exact length match passes, so both shorter and longer values fail; an empty
         * control number passes only when the max length is 0.
         */
        fun isValidControlNumberLength(): Boolean {
            return controlNumberMaxLength == controlNumber.length
        }
    }

    /**
     * Computed once at construction, so a key "IBAN" also counts.
     */
    val isIBAN = inputs.find {
        it.key.equals(INPUT_KEY_IBAN, true)
    } != null
}
