/*
 * Analytics events for the installment and microloan screens. Each subclass fixes an event name
 * and a screen name, and sets params to a function that writes its constructor values into a given
 * MessageSink under fixed keys.
 */
package uz.myid.android.sdk

/** The credit info screen's events: its view, the apply click and the documents' consent box. */
class InstallmentScreenEvent(screenFrom: String?) :
    AnalyticsEvent2(name = "inst1_view", screenName = "Installment") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(screenFrom, "screen_from") }
}

/**
 * The screen argument may be null; it goes to the sink as it is.
 */
class InstallmentApplyEvent(screen: String?) :
    AnalyticsEvent2(name = "inst1_apply_click", screenName = "Installment") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(screen, "screen_from") }
}

class MicroLoanApplyClickEvent(screenSource: String?) :
    AnalyticsEvent2(name = "microloan_apply_click", screenName = "Microloan") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(screenSource, "screen_from") }
}

/**
 * The consent events write the screen argument under "flow", not "screen_from", next to the
 * accepted flag.
 */
class InstallmentPublicOfferAgreementEvent(accepted: Boolean, screen: String?) :
    AnalyticsEvent2(name = "inst1_public_offer_agreement", screenName = "Installment") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(accepted, "accepted")
        it.setNamedValue(screen, "flow")
    }
}

class MicroLoanConsentEvent(accepted: Boolean, screen: String?) :
    AnalyticsEvent2(name = "microloan_consent", screenName = "Microloan") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(accepted, "accepted")
        it.setNamedValue(screen, "flow")
    }
}
