/*
 * Looks up the money-transfer cheque's views through bind, failing on any missing id, and makes
 * the loader's visibility follow one observable flag at a time. setLoading keeps the current flag
 * and its callback in fields, so a later call unhooks the previous flag before hooking the new
 * one. A single attach listener, added on the first call, reads those fields when it fires, so it
 * serves whichever flag was set last.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of sub_cheque_moneysend, the cheque of a money transfer sent by card: the loader follows
 * the flag given to [setLoading].
 */
class SubChequeMoneysendBinding private constructor(
    private val rootView: View,
    val scrollViewCheque: FrameLayout,
    val parentCheque: LinearLayout,
    val imageViewLogoText: ImageView,
    val imageViewDone: ImageView,
    val text0: TextView,
    val textViewAmount: TextView,
    val textSenderNameLabel: TextView,
    val textViewSenderName: TextView,
    val text1: TextView,
    val textViewCardNumber: TextView,
    val text2: TextView,
    val textViewReceiver: TextView,
    val textViewReceiverCard: TextView,
    val textViewTotalCommission: TextView,
    val textViewCommission: TextView,
    val textViewDate: TextView,
    val textViewBalance: TextView,
    val progressLoading: ProgressBar,
    val buttonSave: Button,
    val buttonClose: ImageView,
    val buttonBack: ImageView,
    val buttonHome: Button,
    val rvBtnContinue: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The flag and callback that setLoading installed last; both stay null until it is first
     * called.
     */
    private var loadingFlag: ObservableBoolean? = null
    private var loadingCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * Created once and kept, so repeated setLoading calls do not stack attach listeners on the
     * loader.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null

    fun setLoading(flag: ObservableBoolean) {
        // Unhooks the previous flag so that only the newest one drives the loader.
        loadingCallback?.let { loadingFlag?.removeOnPropertyChangedCallback(it) }
        progressLoading.isVisible = flag.get()
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Posting moves the update onto the loader's UI thread even when the flag changes
                // elsewhere.
                progressLoading.post { progressLoading.isVisible = flag.get() }
            }
        }
        loadingFlag = flag
        loadingCallback = callback
        flag.addOnPropertyChangedCallback(callback)
        if (attachListener == null) {
            attachListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val f = loadingFlag
                    val c = loadingCallback
                    if (f != null && c != null) {
                        // Removing then adding leaves exactly one registration, whether or not a
                        // detach had dropped it, and the loader is reset to the flag's current
                        // value.
                        f.removeOnPropertyChangedCallback(c)
                        f.addOnPropertyChangedCallback(c)
                        progressLoading.isVisible = f.get()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Detach drops the callback so the flag stops driving the loader. The fields
                    // are kept, so the next attach restores it.
                    loadingCallback?.let { loadingFlag?.removeOnPropertyChangedCallback(it) }
                }
            }.also { progressLoading.addOnAttachStateChangeListener(it) }
        }
    }

    companion object {
        /**
         * Inflates with no parent, so the root gets no layout params from a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SubChequeMoneysendBinding =
            bind(inflater.inflate(R.layout.sub_cheque_moneysend, null, false))

        /**
         * Each !! throws if the layout lacks that id, so a mismatched layout fails here at bind
         * rather than at first use.
         */
        @JvmStatic
        fun bind(view: View) = SubChequeMoneysendBinding(
            view,
            view.findViewById(R.id.scrollViewCheque)!!,
            view.findViewById(R.id.parentCheque)!!,
            view.findViewById(R.id.imageViewLogoText)!!,
            view.findViewById(R.id.imageViewDone)!!,
            view.findViewById(R.id.text0)!!,
            view.findViewById(R.id.textViewAmount)!!,
            view.findViewById(R.id.textSenderNameLabel)!!,
            view.findViewById(R.id.textViewSenderName)!!,
            view.findViewById(R.id.text1)!!,
            view.findViewById(R.id.textViewCardNumber)!!,
            view.findViewById(R.id.text2)!!,
            view.findViewById(R.id.textViewReceiver)!!,
            view.findViewById(R.id.textViewReceiverCard)!!,
            view.findViewById(R.id.textViewTotalCommission)!!,
            view.findViewById(R.id.textViewCommission)!!,
            view.findViewById(R.id.textViewDate)!!,
            view.findViewById(R.id.textViewBalance)!!,
            view.findViewById(R.id.progressLoading)!!,
            view.findViewById(R.id.buttonSave)!!,
            view.findViewById(R.id.buttonClose)!!,
            view.findViewById(R.id.buttonBack)!!,
            view.findViewById(R.id.buttonHome)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
