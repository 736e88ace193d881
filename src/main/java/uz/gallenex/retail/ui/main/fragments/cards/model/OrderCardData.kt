/*
 * Holds a title, a description and a drawable resource id, which lint checks through @DrawableRes.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import androidx.annotation.DrawableRes

data class OrderCardData(
    val title: String,
    val description: String,
    @DrawableRes val image: Int
)
