/*
 * Holds the request-money screen's views, found by id under one root, and keeps two of them in
 * step with observable flags. Each setter passes its flag to follow together with the root view,
 * along with a callback that redraws. The request button depends on two flags, so both setters
 * store theirs and recompute the button from both whenever either changes.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of main_request_money. The bound flags: isProgressVisible shows the progress bar, and the
 * request button is enabled while the amount is valid and no share is loading.
 */
class MainRequestMoneyBinding private constructor(
    private val rootView: View,
    val cardInfo: CardInfo,
    val btnSelectCard: View,
    val editTextAmount: EditText,
    val textTransactionLimit: TextView,
    val btnRequest: View,
    private val progressBar: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The chosen card's row: its icon, name, masked number and balance. */
    class CardInfo(
        val root: View,
        val imageCardIcon: ImageView,
        val textCardName: TextView,
        val textCardPan: TextView,
        val textAmount: TextView,
    )

    /**
     * Null until its setter runs; only updateRequestEnabled reads these.
     */
    private var isLoading: ObservableBoolean? = null
    private var isAmountValid: ObservableBoolean? = null

    fun setIsProgressVisible(flag: ObservableBoolean) = observe(flag) {
        progressBar.visibility = if (flag.get()) View.VISIBLE else View.GONE
    }

    fun setIsLoading(flag: ObservableBoolean) {
        isLoading = flag
        observe(flag) { updateRequestEnabled() }
    }

    fun setIsAmountValid(flag: ObservableBoolean) {
        isAmountValid = flag
        observe(flag) { updateRequestEnabled() }
    }

    /**
     * An unset flag counts as not valid and not loading. For example, a valid amount with
     * isLoading unset enables the button, while an unset isAmountValid keeps it disabled.
     */
    private fun updateRequestEnabled() {
        btnRequest.isEnabled = isAmountValid?.get() == true && isLoading?.get() != true
    }

    private fun observe(flag: ObservableBoolean, update: () -> Unit) = follow(flag, rootView) { update() }

    companion object {
        /**
         * Each lookup uses !!, so bind throws if the layout lacks any of these ids.
         */
        fun bind(view: View) = MainRequestMoneyBinding(
            view,
            CardInfo(
                view.findViewById(R.id.cardInfo)!!,
                view.findViewById(R.id.imageCardIcon)!!,
                view.findViewById(R.id.textCardName)!!,
                view.findViewById(R.id.textCardPan)!!,
                view.findViewById(R.id.textAmount)!!,
            ),
            view.findViewById(R.id.btnSelectCard)!!,
            view.findViewById(R.id.editTextAmount)!!,
            view.findViewById(R.id.textTransactionLimit)!!,
            view.findViewById(R.id.btnRequest)!!,
            view.findViewById(R.id.progressBar)!!,
        )
    }
}
