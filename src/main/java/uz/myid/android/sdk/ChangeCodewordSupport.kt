package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.AuthenticationActivity

// What the code word change (ChangeCodewordFragment) calls, under the names it uses.

/** The new code word as the bank takes it: the client's PINFL, the code word twice, the identity check's hash. */
data class ChangeCodewordRequest(
    val login: String,
    val pinfl: String,
    val codeword: String,
    val confirmCodeword: String,
    val hashcode: String?,
)

/** Enables the screen's continue button once a code word is typed. */
class PasswordLengthWatcher(private val fragment: Fragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.view?.findViewById<Button>(R.id.btn_continue)?.isEnabled = !s.isNullOrBlank()
    }
}

/** A touch on the code word field shows or hides what is typed, as the secret code screens do. */
class TouchListener(private val fragment: Fragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val field = v as? EditText ?: return false
        if (event.action == MotionEvent.ACTION_UP && event.x >= field.width - field.totalPaddingRight) {
            val hidden = field.inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD
            field.inputType = InputType.TYPE_CLASS_TEXT or
                if (hidden) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
            field.setSelection(field.text.length)
            return true
        }
        return false
    }
}

/** What the code word is for (the code word screen's detailed info). */
class InfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
            setText(R.string.codeword_info)
        }
}

/** The sign-in: this build signs in in the sign-in activity, started anew from the phone number (the new code word is asked there). */
class AuthFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivity(
                Intent(requireContext(), AuthenticationActivity::class.java)
                    .putExtra("auth_activity_key_entry_point", "LogOut")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}

/** The signed-in client's data kept for this session: the PINFL of the loaded account. */
class HashStore {
    val userPINFL: String?
        get() = ActivityComponentImpl.AppGraph.current().session.pinfl.ifEmpty { null }
}

/** Opens [next] over this screen, in its place. */
fun Fragment.navigateWithSlideAnimation(next: Fragment) =
    AmountFormatter.openFragment(requireActivity().supportFragmentManager, next, false, true)

/** Opens [next] over this screen; back returns here. */
fun Fragment.navigateWithSlideAnimationWithBack(next: Fragment) =
    AmountFormatter.openFragment(requireActivity().supportFragmentManager, next, true, true)

/** While [loading], the button (labelled [textRes]) can't be tapped. */
fun Button.setIsLoading(loading: Boolean, textRes: Int) {
    isEnabled = !loading
    setText(textRes)
}

/** A refused request's text, shown to the user. */
fun String.handleErrorMessage(context: Context) =
    Toast.makeText(context, this, Toast.LENGTH_LONG).show()

/** The screens' analytics, as the code word screen reaches it. */
val AppContainer.preferences: AnalyticsManager
    get() = analytics()

/** Tracks a screen's view. */
fun AnalyticsManager.navigate(event: Any) = track(event)
