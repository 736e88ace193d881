/*
 * A list row for "all cards" with a chevron icon, title text and fixed list id; calculatePayload
 * always returns null.
 */
package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uz.anormobile.retail.R

data class AllCardsItem(
    @DrawableRes
    val iconRes: Int = R.drawable.chevron_right,
    @StringRes
    val titleRes: Int = R.string.amirsoy_main_all_cards_text,
    override val listId: String = "all_cards_id",
) : ListItemPayload {
    override fun calculatePayload(old: Any) = null
}
