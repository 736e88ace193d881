package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import uz.anormobile.retail.R

// Written where no file holds them: the edit-home screen's view model contract, its binding over
// fragment_edit_home.xml, and the observers of its loading flag and errors.

/** The edit-home screen's view model: a save in progress, its errors, and the done event. */
interface EditHomeFragmentVM {
    val state: MutableLiveData<Boolean>
    val errors: MutableLiveData<String>
    val events: MutableLiveData<Unit>

    fun editHome(homeID: String, request: HomeDTORequest)

    /** Saves the name, street and house number typed on [binding] for the screen's home. */
    fun saveHome(binding: FragmentEditHomeBinding)

    val stateLD: LiveData<Boolean> get() = state
    val eventLD: LiveData<Unit> get() = events
    val errorLD: LiveData<String> get() = errors
}

/** The views of fragment_edit_home.xml that the screen reads. */
class FragmentEditHomeBinding(private val rootView: View) : ViewBinding {
    val btnBack: View = rootView.findViewById<View>(R.id.btnBack)!!
    val etHomeName: EditText = rootView.findViewById<EditText>(R.id.etHomeName)!!
    val etStreetName: EditText = rootView.findViewById<EditText>(R.id.etStreetName)!!
    val etHomeNumber: EditText = rootView.findViewById<EditText>(R.id.etHomeNumber)!!
    val lengthCounter: TextView = rootView.findViewById<TextView>(R.id.lengthCounter)!!
    val btnSave: View = rootView.findViewById<View>(R.id.btnSave)!!

    /** The save button, under the name the name's watcher gives it. */
    val actionButton: View get() = btnSave

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentEditHomeBinding(view)
    }
}

/** While a save runs, the save button takes no clicks. */
class EditHomeStateHandler(private val fragment: EditHomeFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.binding.btnSave.isEnabled = !loading
    }
}

/** A failed save: its text is shown and the save button takes clicks again. */
class EditHomeErrorHandler(private val fragment: EditHomeFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.binding.btnSave.isEnabled = true
        Snackbar.make(fragment.binding.root, message, Snackbar.LENGTH_LONG).show()
    }
}

/** Hands [result] to the screen that waits under [key]. */
fun sendFragmentResult(result: Bundle, fragment: Fragment, key: String) = fragment.setFragmentResult(key, result)
