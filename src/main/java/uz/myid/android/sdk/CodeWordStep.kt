package uz.myid.android.sdk

class CodeWordStep : AnalyticsEvent(
    4,
    eventName = "codeword_input_codeword",
    componentName = "CodeWord"
)
