package uz.myid.android.sdk

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R

/**
 * Written from its one implementer, another version's code word screen (`SecretCodeFragment2`): its
 * form of the analytics sender. The screen gives the manager, its name as the session's id and its
 * own parameters, and sends each request with its event.
 */
interface CodeWordRequestSender {
    val scope: AnalyticsManager

    val sessionId: String

    val params: Map<String, Any>

    fun sendRequest(requestName: String, params: Map<String, Any>?, pinEvent: PinEvent)
}

/** The code word field's touches: the field's own handling runs (no file tells what the merged listener did more). */
class SecretCodeTouchListener(private val fragment: Fragment, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}

/** The text without [chars] at either end. */
fun CharSequence.trunc(chars: String): String = toString().trim { it in chars }

fun String.emptyToNull(): String? = ifEmpty { null }

fun Any?.isNotNull(): Boolean = this != null

/** A refused sign-in request: its message is shown in a toast. */
open class AbstractHttpException(message: String?) : Exception(message) {
    fun show(context: Context) =
        Toast.makeText(context, message ?: context.getString(R.string.unknown_error_message), Toast.LENGTH_LONG).show()
}

/** The bank's refusal with its error [code]. */
class APIException(val code: Int?, message: String?) : AbstractHttpException(message) {
    /** A wrong code word: the refusal that the sign-in counts as a failed attempt (-401006). */
    fun isWrongPinError(): Boolean = code == -401006
}

/** The sign-in request's environment: this build's request carries the device's own (`AuthViewModel.buildAuthRequest`). */
class EnvParams2

/** The sign-in's screens by name. */
object AppDeepLinks {
    const val ENTER_PIN = "enter_pin"
}

/** Makes a sign-in screen from its name: the PIN entry is this version's PIN screen over `AuthViewModel`. */
object MainBuilder {
    fun fromName(name: String): Fragment = when (name) {
        AppDeepLinks.ENTER_PIN -> PinFragment()
        else -> throw IllegalArgumentException("No sign-in screen $name")
    }
}

/** Opens the sign-in's screens over the current one. */
class SignInRouter(private val fragment: Fragment) {
    fun pushScreen(screen: Fragment) =
        AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, screen, true, true)
}

val SecretCodeFragment2.router: SignInRouter
    get() = SignInRouter(this)

/** An empty code word: asks for a correct one. */
fun SecretCodeFragment2.showError() = showError(getString(R.string.enter_correct_data), null, null)
