package uz.myid.android.sdk

/**
 * Whether the sign-in form asks for input: Allow shows the form, Deny goes straight on to the
 * next screen with the configured data, Unknown until the settings are in.
 */
enum class InputPolicy { Unknown, Allow, Deny }

typealias AccessDecision = InputPolicy

typealias AccessStatus = InputPolicy
