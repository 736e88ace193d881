package uz.myid.android.sdk

/**
 * Three user input modes, with Default as the first constant.
 */
enum class UserInputMode {
    Default,
    UserInput,
    PreventUserInput
}
