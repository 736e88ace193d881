package uz.gallenex.retail.ui.main.fragments.cards.model

/**
 * value may be null; isCopyable defaults to false unless a row requests copying.
 */
data class LinearInfo(
    val label: String,
    val value: String?,
    val isCopyable: Boolean = false
) {
    /** The value shown in place of [value] once the requisites' currency pick sets it. */
    var textInfo: String? = null

    /** The requisites' account rows, under the name the requisites' handler reads. */
    val isAcccount: Boolean get() = isCopyable
}
