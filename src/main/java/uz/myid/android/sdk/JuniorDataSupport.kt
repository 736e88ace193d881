package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import uz.anormobile.retail.R

/**
 * The views of fragment_input_junior_data (JuniorDataInputFragment). While [loading] is set the
 * progress shows and continue is disabled, as the layout's loading variable does.
 */
class FragmentInputJuniorDataBinding(val root: View) {
    val btBack: View = ViewCompat.requireViewById(root, R.id.bt_back)
    val editTextFieldName: EditText = ViewCompat.requireViewById(root, R.id.edit_text_field_name)
    val btContinue: Button = ViewCompat.requireViewById(root, R.id.bt_continue)
    val progress: View = ViewCompat.requireViewById(root, R.id.progress)

    /** The child's name field, as the form's continue handler reads it. */
    val inputField: EditText get() = editTextFieldName

    private val onLoading = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = render()
    }

    var loading: ObservableBoolean = ObservableBoolean(false).also { it.addOnPropertyChangedCallback(onLoading) }
        set(value) {
            field.removeOnPropertyChangedCallback(onLoading)
            field = value
            value.addOnPropertyChangedCallback(onLoading)
            render()
        }

    private fun render() {
        val busy = loading.get()
        progress.visibility = if (busy) View.VISIBLE else View.GONE
        btContinue.isClickable = !busy
    }

    companion object {
        fun bind(view: View) = FragmentInputJuniorDataBinding(view)
    }
}

/**
 * Emits each time the activity goes on to another screen (a fragment is attached to its fragment
 * manager, such as the form that continue opens), which ends the name screen's loading state.
 */
val Fragment.navigationThought: Flow<Fragment>
    get() = callbackFlow {
        val manager = requireActivity().supportFragmentManager
        val listener = androidx.fragment.app.FragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
            trySend(fragment)
        }
        manager.addFragmentOnAttachListener(listener)
        awaitClose { manager.removeFragmentOnAttachListener(listener) }
    }

/** The app's component, reached from screens that have no injection of their own. */
object DI {
    fun appComponent(): AppContainer = AppContainer.getContainer()
}
