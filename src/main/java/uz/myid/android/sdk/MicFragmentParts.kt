package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.model.CardsListItem

// The pieces MicFragment (the two-contacts step of the credit form) calls that stand in no file,
// written from its calls.

/** The shrunk names of androidx's `Observer` (a = onChanged) and Kotlin's `FunctionAdapter` (c = getFunctionDelegate). */
interface Zj3<T> : Observer<T> {
    fun a(value: T)
    override fun onChanged(value: T) = a(value)
}

interface DA1 {
    fun c(): Function<*>
}

/** `LiveData.observe` under its shrunk name. */
internal fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Zj3<in T>) = observe(owner, observer)

internal val CreditsViewModel.cardsData: LiveData<ArrayList<CardsListItem>> get() = cards

/** A phone field's digits, without its mask. */
internal fun EditText.getRawText(): CharSequence = text.filter { it.isDigit() }

/** The analytics event of the screen's opening, with the screen it was opened from. */
class ScreenOpenedEvent(val screenFrom: String)

/** Binding of fragment_mic2: the toolbar, two contacts (name, phone, pick button, relation) and three actions. */
class FragmentMic2Binding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val toolbar: Toolbar = find(R.id.toolbar)
    val editTextContact1: EditText = find(R.id.editTextContact1)
    val editTextContact1Phone: EditText = find(R.id.editTextContact1Phone)
    val buttonContact1: View = find(R.id.buttonContact1)
    val dropdownRelation1: AutoCompleteTextView = find(R.id.dropdownRelation1)
    val editTextContact2: EditText = find(R.id.editTextContact2)
    val editTextContact2Phone: EditText = find(R.id.editTextContact2Phone)
    val buttonContact2: View = find(R.id.buttonContact2)
    val dropdownRelation2: AutoCompleteTextView = find(R.id.dropdownRelation2)
    val actionPrimary: View = find(R.id.actionPrimary)
    val actionSecondary: View = find(R.id.actionSecondary)
    val actionTertiary: View = find(R.id.actionTertiary)
    private val contactsForm: View = find(R.id.contactsForm)
    private val contactsSection: View = find(R.id.contactsSection)
    private val progress: ProgressBar = find(R.id.progress)

    private val flags = FlagBindings()

    private fun View.shown(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    var canSubmit: ObservableBoolean? = null
        set(value) { field = value; flags.bind(0, value) { actionPrimary.isEnabled = it } }
    var showProgress: ObservableBoolean? = null
        set(value) { field = value; flags.bind(1, value) { progress.shown(it) } }
    var showContacts: ObservableBoolean? = null
        set(value) { field = value; flags.bind(2, value) { contactsSection.shown(it) } }
    var showForm: ObservableBoolean? = null
        set(value) { field = value; flags.bind(3, value) { contactsForm.shown(it) } }

    companion object {
        fun bind(view: View) = FragmentMic2Binding(view)
    }
}

// Each edit of a contact field sets the submit state again: the first commit's ScreenTextWatcher.
typealias Contact1NameWatcher = ScreenTextWatcher
typealias Contact1PhoneWatcher = ScreenTextWatcher
typealias Contact1NameStateWatcher = ScreenTextWatcher
typealias Contact1PhoneStateWatcher = ScreenTextWatcher
typealias Contact2NameWatcher = ScreenTextWatcher
typealias Contact2PhoneWatcher = ScreenTextWatcher
typealias Contact2NameStateWatcher = ScreenTextWatcher
typealias Contact2PhoneStateWatcher = ScreenTextWatcher

/** A field left sets the submit state again. */
class MicFocusChangeListener(val fragment: MicFragment, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) fragment.updateSubmitState()
    }
}

typealias SharedFocusChangeListener = MicFocusChangeListener
typealias Contact2FocusChangeListener = MicFocusChangeListener
typealias Contact1PhoneFocusChangeListener = MicFocusChangeListener

/** Kind 2 (the first phone's "next"): on to the second contact; otherwise ("done") the keyboard closes. */
class MicEditorActionListener(val fragment: MicFragment, val kind: Int = 0) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
        if (kind == 2) {
            fragment.binding.editTextContact2.requestFocus()
            return true
        }
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        view?.clearFocus()
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        fragment.updateSubmitState()
        return true
    }
}

typealias SharedEditorActionListener = MicEditorActionListener
typealias MicContact2PhoneEditorActionListener = MicEditorActionListener

/**
 * Kind 1 and 16 pick the first and the second contact from the phone book; 14 (continue) closes the step when both phones are long enough; 0, 27 and 29 go back.
 */
class MicClickListener(val fragment: MicFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1, 16 -> {
                fragment.pageIndex = if (kind == 1) 1 else 2
                fragment.contactPicker.launch(
                    Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                )
            }
            14 -> {
                fragment.updateSubmitState()
                if (!fragment.canSubmit.get()) return
                fragment.parentFragmentManager.popBackStack()
            }
            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}

typealias SharedClickListener = MicClickListener
typealias MicFragmentClickListener = MicClickListener
typealias ViewClickListener = MicClickListener
typealias MicNavigationClickListener = MicClickListener

/** The picked contact's name and phone go into the contact the picker was opened for. */
class MicActivityResultHandler(val fragment: MicFragment, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val uri = result.data?.data ?: return
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        fragment.requireContext().contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return
            val first = fragment.pageIndex == 1
            val binding = fragment.binding
            (if (first) binding.editTextContact1 else binding.editTextContact2).setText(cursor.getString(0))
            (if (first) binding.editTextContact1Phone else binding.editTextContact2Phone).setText(cursor.getString(1))
        }
        fragment.updateSubmitState()
    }
}

/** A touch on a relation field opens its list. */
class FirstRelationTouchListener(val fragment: MicFragment, val flow: String, val screenFrom: String) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) fragment.binding.dropdownRelation1.showDropDown()
        return false
    }
}

class SecondRelationTouchListener(val fragment: MicFragment, val flow: String, val screenFrom: String) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) fragment.binding.dropdownRelation2.showDropDown()
        return false
    }
}

/** The relation picked for a contact. */
class FirstRelationItemClickListener(val fragment: MicFragment, val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.contactIndex1 = position
        fragment.updateSubmitState()
    }
}

class MicSecondRelationItemClickListener(val fragment: MicFragment, val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.contactIndex2 = position
        fragment.updateSubmitState()
    }
}

/** The view model's cards into the screen's list. */
class CardsDataHandler(val fragment: MicFragment) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        fragment.cardItems = (value as? ArrayList<CardsListItem>) ?: ArrayList()
        return Unit
    }
}

/** The view model's showForm into the screen's form flag. */
class FormStateHandler(val fragment: MicFragment) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        fragment.showForm.set(value == true)
        return Unit
    }
}
