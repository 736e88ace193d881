/*
 * Models a transfer type whose every field is nullable with a null default, so a partial or empty
 * instance is valid; currencies and inputs nest inner classes.
 */
package uz.gallenex.feature.upt.domain.model

data class TransferTypeResponseModel(
    val id: Long? = null,
    val name: String? = null,
    val code: String? = null,
    val currencies: List<Currency>? = null,
    val deliveryTimeNote: String? = null,
    val inputs: List<Input>? = null
) {
    data class Currency(
        val name: String? = null,
        val numCode: String? = null,
        val alphaCode: String? = null
    )
    data class Input(
        val key: String? = null,
        val label: String? = null,
        val placeholder: String? = null,
        val hint: String? = null
    )
}
