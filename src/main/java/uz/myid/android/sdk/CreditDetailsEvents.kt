package uz.myid.android.sdk

/** The credit details screen was shown, opened from [screenFrom]. */
class ElScreenSessionStart(val screenFrom: String) {
    override fun toString() = "screen_session_start screen_from=$screenFrom"
}

/** The credit's autopay option was chosen in its settings sheet. */
class ElCreditAutopay {
    override fun toString() = "credit_autopay"
}
