package uz.myid.android.sdk

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.Observable
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.component.view.CardWalletEditText

/**
 * Binding of the money-send card input screen (layout scan_card): the card field and its scan
 * button in the card section (label, message), the contacts and own-card buttons, the receivers' search and list, and the clear button.
 */
class ScanCardBinding(
    private val rootView: View,
    val cardInputContainer: CardInputContainer,
    val btnContacts: View,
    val btnSelectCard: View,
    val rvRequisites: RecyclerView,
    val fab: View,
    val editTextSearch: EditText,
    private val progressBusy: View,
    val cardDataLayout: CardDataLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The card field with its scan button. */
    class CardInputContainer(val root: View, val etPhone: CardWalletEditText, val scanCardButton: View)

    /** The card section: its label, the card field's frame and the owner lookup's message. */
    class CardDataLayout(val labelText: TextView, val cardContainer: View, val messageText: TextView)

    private var isBusy: ObservableBoolean? = null

    /** Whether the card field has focus. */
    val isFocused = ObservableBoolean(false)

    private val busyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showBusy()
    }

    /** While [busy] is set, the progress shows and the card field takes no input. */
    fun setIsBusy(busy: ObservableBoolean?) {
        isBusy?.removeOnPropertyChangedCallback(busyCallback)
        isBusy = busy
        busy?.addOnPropertyChangedCallback(busyCallback)
        showBusy()
    }

    private fun showBusy() {
        val busy = isBusy?.get() == true
        progressBusy.visibility = if (busy) View.VISIBLE else View.GONE
        cardInputContainer.etPhone.isEnabled = !busy
    }

    companion object {
        fun bind(view: View): ScanCardBinding {
            val container = ViewCompat.requireViewById<View>(view, R.id.cardInputContainer)
            return ScanCardBinding(
                view,
                CardInputContainer(
                    container,
                    ViewCompat.requireViewById<CardWalletEditText>(container, R.id.etPhone),
                    ViewCompat.requireViewById<View>(container, R.id.scanCardButton),
                ),
                ViewCompat.requireViewById<View>(view, R.id.btnContacts),
                ViewCompat.requireViewById<View>(view, R.id.btnSelectCard),
                ViewCompat.requireViewById<RecyclerView>(view, R.id.rvRequisites),
                ViewCompat.requireViewById<View>(view, R.id.fab),
                ViewCompat.requireViewById<EditText>(view, R.id.editTextSearch),
                ViewCompat.requireViewById<View>(view, R.id.progressBusy),
                CardDataLayout(
                    ViewCompat.requireViewById<TextView>(view, R.id.labelText),
                    ViewCompat.requireViewById<View>(view, R.id.cardContainer),
                    ViewCompat.requireViewById<TextView>(view, R.id.messageText),
                ),
            )
        }
    }
}
