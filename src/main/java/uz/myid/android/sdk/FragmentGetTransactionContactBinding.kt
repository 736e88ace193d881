/*
 * Holds the transaction contact screen's back icon, texts, transaction input, card summary and
 * submit button. bind resolves each of them once with ViewCompat.requireViewById.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_get_transaction_contact (TransactionContactFragment). */
class FragmentGetTransactionContactBinding private constructor(
    private val rootView: View,
    val goBack: ImageView,
    val infoText: TextView,
    val trnEditText: EditText,
    val dateContent: TextView,
    val cardInfo: View,
    val cardTitle: TextView,
    val cardNumberMask: TextView,
    val submit: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException for an absent id instead of returning
         * null. cardInfo is typed as a plain View, so any widget under that id binds.
         */
        @JvmStatic
        fun bind(view: View): FragmentGetTransactionContactBinding = FragmentGetTransactionContactBinding(
            view,
            ViewCompat.requireViewById(view, R.id.goBack),
            ViewCompat.requireViewById(view, R.id.infoText),
            ViewCompat.requireViewById(view, R.id.trnEditText),
            ViewCompat.requireViewById(view, R.id.dateContent),
            ViewCompat.requireViewById(view, R.id.cardInfo),
            ViewCompat.requireViewById(view, R.id.cardTitle),
            ViewCompat.requireViewById(view, R.id.cardNumberMask),
            ViewCompat.requireViewById(view, R.id.submit),
        )
    }
}
