package uz.myid.android.sdk

/**
 * Written from its one implementer, another version's fingerprint screen (`FingerprintAuthFragment`):
 * its form of the analytics sender. The screen names itself and gives the manager and its own
 * parameters; an event is sent with them and the event's own details.
 */
interface FingerprintRequestSender {
    val screenName: String

    fun getScope(): AnalyticsManager

    fun getParams(): Map<String, Any?>

    fun sendRequest(event: PinEvent, details: Map<String, Any?>) =
        getScope().track(mapOf("event" to event.value, "screen" to screenName) + getParams() + details)
}

/** What the fingerprint screen asks of the sign-in's host: a step back, or the system's fingerprint prompt. */
enum class Command {
    BACK,
    FINGERPRINT,
}

/** The fingerprint screen's view event in the sign-in. */
class ViewBiometryRequest : AnalyticsEvent2("view_biometry_request")

/** The fingerprint screen's view event in the registration. */
class ViewBiometryRegistrationLogin : AnalyticsEvent2("view_biometry_registration_login")

/** The host's text under the getter's name that the fingerprint screen calls. */
fun TextProvider.getText(): String? = text
