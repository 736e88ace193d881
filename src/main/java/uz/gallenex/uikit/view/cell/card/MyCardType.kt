/*
 * Card types; their declaration order defines the indices that XML attributes select.
 */
package uz.gallenex.uikit.view.cell.card

public enum class MyCardType {
    ADD_CARD, CHOOSE_CARD, ERROR, REGULAR;

    companion object
}
