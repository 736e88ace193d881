/*
 * Event names for the microloan calculator screen; each constant holds its event string in value,
 * which does not always mirror the constant's name.
 */
package uz.myid.android.sdk

enum class MicroloanCalculatorEvent(val value: String) {
    MICROLOAN_CALCULATOR_VIEW("microloancalculator_view"),
    MICROLOAN_CALCULATOR_INPUT_AMOUNT("microloancalculator_input_amount"),
    MICROLOAN_CALCULATOR_TERM("microloancalculator_mark_term"),
    MICROLOAN_CALCULATOR_BUTTON_COUNT("microloancalculator_button_count"),
    MICROLOAN_CALCULATOR_NEXT("microloancalculator_next_anketa")
}
