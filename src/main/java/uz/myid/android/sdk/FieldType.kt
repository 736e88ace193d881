/*
 * Enumerates five input field kinds: dropdown, radio button, number input, option and text input.
 */
package uz.myid.android.sdk

enum class FieldType {
    DROPDOWN,

    RADIO_BUTTON,

    NUMBER_INPUT,

    OPTION,

    TEXT_INPUT
}
