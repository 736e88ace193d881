/*
 * The two inputs that can take focus: the PAN input and the amount input.
 */
package uz.myid.android.sdk

enum class InputFocusTarget {
    PAN_INPUT_FOCUS, AMOUNT_INPUT_FOCUS
}
