/*
 * Analytics event for the code-word input step of the CodeWord screen.
 */
package uz.myid.android.sdk

class CodeWordStep : AnalyticsEvent(
    4,
    name = "codeword_input_codeword",
    screenName = "CodeWord"
)
