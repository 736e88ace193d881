package uz.gallenex.feature.auth.waiting.ui.model

/** The outcome of one sign-in status check on the waiting screen. */
enum class CheckResult { Success, Waiting, Canceled }
