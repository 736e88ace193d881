/*
 * Input mode: default, user input, or user input prevented.
 */
package uz.myid.android.sdk

internal enum class UserInputMode2 {
    Default, UserInput, PreventUserInput
}
