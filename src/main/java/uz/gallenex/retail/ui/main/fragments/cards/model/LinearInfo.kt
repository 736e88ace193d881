package uz.gallenex.retail.ui.main.fragments.cards.model

/**
 * value may be null; isCopyable defaults to false unless a row requests copying.
 */
data class LinearInfo(
    val label: String,
    val value: String?,
    val isCopyable: Boolean = false
)
