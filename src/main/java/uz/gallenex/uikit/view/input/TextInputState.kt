/*
 * Visual states of TextInput. Declaration order matters because XML selects a state by its
 * ordinal.
 */
package uz.gallenex.uikit.view.input

enum class TextInputState {
    ACTIVE,
    ERROR,
    ERROR_INPUT,
    INACTIVE,
    FILLED,
    REGULAR;

    companion object
}
