/*
 * Binds the add-mobile-payment screen's views and drives the continue button's loading state from
 * an ObservableBoolean. Views are found when the binding is constructed. The loading flag is
 * watched only while the root is attached to a window, and each change runs showLoading to swap
 * the button text for the spinner.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of fragment_add_mobile_payment, a home's add-mobile-payment screen. */
class FragmentAddMobilePaymentBinding private constructor(private val rootView: View) : ViewBinding {

    val btnBack: ImageView = find(R.id.btnBack)
    val btnClose: ImageView = find(R.id.btnClose)
    val etPhoneNumber: EditText = find(R.id.etPhoneNumber)
    val ivRecipientLogo: ImageView = find(R.id.ivRecipientLogo)
    val tvRecipientName: TextView = find(R.id.tvRecipientName)
    val etServiceName: EditText = find(R.id.etServiceName)
    val etBudget: EditText = find(R.id.etBudget)
    val tvBudgetLimit: TextView = find(R.id.tvBudgetLimit)
    val containerContinue: FrameLayout = find(R.id.containerContinue)
    val btnContinue: Button = find(R.id.btnContinue)
    private val progressContinue: ProgressBar = find(R.id.progressContinue)

    /**
     * Null until setIsLoading; while null the screen shows as not loading.
     */
    private var isLoading: ObservableBoolean? = null
    private val loadingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showLoading()
    }

    init {
        // Registers on attach and unregisters on detach, so the observable holds no callback into
        // a detached view; attaching also redraws in case the flag changed meanwhile.
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                isLoading?.addOnPropertyChangedCallback(loadingCallback)
                showLoading()
            }

            override fun onViewDetachedFromWindow(v: View) {
                isLoading?.removeOnPropertyChangedCallback(loadingCallback)
            }
        })
    }

    /** While [loading] is set, the continue button shows a spinner in place of its text. */
    fun setIsLoading(loading: ObservableBoolean) {
        // Unhooks the previous flag first, so a replaced observable stops driving this button.
        isLoading?.removeOnPropertyChangedCallback(loadingCallback)
        isLoading = loading
        loading.addOnPropertyChangedCallback(loadingCallback)
        showLoading()
    }

    private fun showLoading() {
        val loading = isLoading?.get() == true
        progressContinue.visibility = if (loading) View.VISIBLE else View.GONE
        // Loading empties the button text so only the spinner shows; otherwise the continue string
        // is restored.
        btnContinue.text = if (loading) "" else rootView.context.getString(R.string.add_service_continue)
    }

    override fun getRoot(): View = rootView

    /**
     * A missing id throws NullPointerException while the binding is built.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)!!

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentAddMobilePaymentBinding = FragmentAddMobilePaymentBinding(view)
    }
}
