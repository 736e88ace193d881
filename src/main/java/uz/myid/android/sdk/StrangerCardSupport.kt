package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import uz.gallenex.retail.ui.main.fragments.payapplication.stranger.StrangerCardViewModel

/** A text watcher that runs [onChanged] after every edit. */
fun SimpleTextWatcher(onChanged: () -> Unit): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = onChanged()
}

/** Hears the card-entry screen's expiry field: each change, complete or not, re-checks the form. */
class ExpiryInputCallback(private val fragment: PaymentStrangerCardFragment) : SheetCallback {
    override fun onSelected(id: String) = fragment.updateCardValidity(fragment)

    override fun onDismiss() = fragment.updateCardValidity(fragment)
}

/**
 * The view models of the application-payment screens: their repositories come from the app graph
 * (its Retrofit and error mapper); any other view model is made by its no-argument constructor.
 */
fun ScreenModelProvider(fragment: androidx.fragment.app.Fragment): ViewModelProvider =
    ViewModelProvider(fragment as ViewModelStoreOwner, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass == StrangerCardViewModel::class.java) {
                val graph = ActivityComponentImpl.AppGraph.get(fragment.requireContext())
                return StrangerCardViewModel(
                    PaidApplicationRepository(graph.retrofit.create(ChequeApi2::class.java), graph.errorMapper)
                ) as T
            }
            return modelClass.getDeclaredConstructor().newInstance()
        }
    })
