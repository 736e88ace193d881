/*
 * Holds a theme id and a selected flag that callers can flip in place.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

class CardTheme(
    val id: Int,
    var selected: Boolean
) {

}
