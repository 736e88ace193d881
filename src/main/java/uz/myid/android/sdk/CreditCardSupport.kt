package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Tells [callback] of each edit: onSuccess when the field is emptied, onError with the text
 * otherwise (the amount fields' StatusCallback listeners read it so).
 */
fun EditText.addTextCallback(callback: StatusCallback): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString().orEmpty()
            if (text.isEmpty()) callback.onSuccess() else callback.onError(text)
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

/** The fragment's view binding, made by [bind] from its view on first read while the view lives. */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null
    private var boundView: View? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = fragment.requireView()
        val current = binding
        if (current != null && boundView === view) return current
        return bind(view).also {
            binding = it
            boundView = view
        }
    }
}

fun <T : ViewBinding> Fragment.fragmentViewBinding(bind: (View) -> T) = FragmentViewBindingDelegate(this, bind)

/** Pops [fragmentManager]'s back stack down to the entry at [index], that entry too when [inclusive]. */
fun popBackStackTo(fragmentManager: FragmentManager, index: Int, inclusive: Boolean) {
    if (index >= fragmentManager.backStackEntryCount) return
    val id = fragmentManager.getBackStackEntryAt(index).id
    fragmentManager.popBackStack(id, if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
}
