/*
 * Holds a money-send recipient; only cardPan is non-null.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.model

data class Recipient(
    val id: Long?,
    val name: String?,
    val fullName: String?,
    val cardPan: String,
    val cardMaskPan: String?,
)
