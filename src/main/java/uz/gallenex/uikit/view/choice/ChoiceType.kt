/*
 * Selects the control ChoiceItem shows: Multiple gives a checkbox, Single a radio button.
 */
package uz.gallenex.uikit.view.choice

internal enum class ChoiceType {
    Multiple, Single;

    companion object
}
