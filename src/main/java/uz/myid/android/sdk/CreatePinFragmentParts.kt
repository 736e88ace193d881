package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/**
 * Written from its one implementer, another version's PIN creation screen (`CreatePinFragment`): its
 * form of the analytics sender. The screen gives its event scope, its name (none) and its own
 * parameters, and sends each event for a screen with its details.
 */
interface CreatePinRequestSender {
    val scope: EventScope

    fun screenName(): String?

    fun getParams(): Map<String, Any>

    fun sendRequest(screen: String, details: Map<String, Any>, event: PinEvent)
}

/** The analytics that the PIN creation screen's events go to: the app's analytics manager. */
typealias EventScope = AnalyticsManager

/** The app's analytics, as the PIN creation screen reaches them. */
object AnalyticsHub {
    fun instance(): AnalyticsHub = this

    val scope: EventScope
        get() = AnalyticsManager.getInstance()
}

/** Sends a screen's [event] with the sender's own parameters, [details] and the [screen] it is shown on. */
object Analytics2 {
    fun trackEvent(sender: CreatePinRequestSender, event: PinEvent, details: Map<String, Any> = emptyMap(), screen: String? = null) =
        sender.scope.track(mapOf("event" to event.value, "screen" to (screen ?: sender.screenName())) + sender.getParams() + details)

    /** The code word screen's form: its session id names the screen unless [screen] does. */
    fun trackEvent(sender: CodeWordRequestSender, event: PinEvent, details: Map<String, Any>? = null, screen: String? = null) =
        sender.scope.track(mapOf("event" to event.value, "screen" to (screen ?: sender.sessionId)) + sender.params + details.orEmpty())
}

/** A map of the one entry [key] to [value] (null kept). */
fun singletonPair(key: String, value: Any?): Map<String, Any> = java.util.Collections.singletonMap<String, Any>(key, value)

/** Arguments made of the pairs. */
fun bundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

/** Empties the entered digits. */
fun clear(builder: StringBuilder) = builder.setLength(0)

/** The first and the repeated PIN differ, in the sign-in. */
class AuthAddPinMismatchEvent : AnalyticsEvent2("auth_add_pin_mismatch")

/** The first and the repeated PIN differ, in the registration. */
class RegistrationPinMismatchEvent : AnalyticsEvent2("registration_pin_mismatch")

/** The keypad's enabled flag under the name the PIN creation screen sets it by. */
var AuthPinBinding.isEnabled: ObservableBoolean?
    get() = keypadEnabled
    set(value) = setKeypadEnabled(value)

/** The back arrow of the PIN creation screen (hidden in the layout that the session's PIN prompt shares). */
val AuthPinBinding.imageBack2: View
    get() = root.findViewById<View>(R.id.imageBack2)!!

/** The line telling how many tries are left after the repeated PIN differs. */
val AuthPinBinding.textIncorrectPinChecker: TextView
    get() = root.findViewById<TextView>(R.id.textIncorrectPinChecker)!!
