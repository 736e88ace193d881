package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.model.AuthResponseV2

// What the other version's code word screen (SecretCodeFragment) calls, under the names it uses.

/** The code word screens' base: a [BaseFragment] over the code word layout (auth_secret_code). */
abstract class BaseFragment8 : BaseFragment(R.layout.auth_secret_code)

/** The sign-in's host activity. */
typealias AuthActivity = AuthenticationActivity

/** The sign-in's extras. */
object Extras {
    /** The sign-in is started for a forgotten code word. */
    const val ARG_IS_FORGET = "arg_is_forget"
}

/** The bank's answer to a code word sign-in. */
typealias Authenticator = AuthResponseV2

/** The sign-in has its token: the main screen opens (the sign-in navigator's last step, as AuthFlowDeps makes it). */
fun AuthenticationActivity.startFlow() =
    MyIdFlowNavigator(ScreenNavigator(), NavResultWire(), AppLanguage()).openMainWithAuth(this)

/** A wrong code word's message. */
fun AuthenticationActivity.showSnackbarOff(message: String) = showError(message)

/** A screen's page view, for the analytics. */
class PageLoad : AnalyticsEvent2("page_load")

/** The field's text. */
fun EditText.getString(): String = text.toString()

/** The code word as the bank takes it: none while it is blank. */
val String.pin: String? get() = trim().ifEmpty { null }

/** Hides the keyboard that [view] holds. */
fun Fragment.hideKeyboard(view: View) = view.hideKeyboard()

/** A refused sign-in's text, shown to the user. */
fun Fragment.showServerErrorToast(message: String) =
    Toast.makeText(requireContext(), message.ifEmpty { getString(R.string.unknown_error_message) }, Toast.LENGTH_LONG).show()

/** The app's store page, to update the app (as the credit screens' update dialog opens it). */
fun Fragment.startUpdateForceActivity() = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
} catch (e: ActivityNotFoundException) {
}

/** The sign-in's loading flag under the name the code word screen clears it by. */
val AuthViewModel.isLoading get() = showLoader

/** A refused request's text (the sign-in's error line). */
val AuthViewModel.onError get() = errorMessages
