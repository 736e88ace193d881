/*
 * Builds the money-request screen in code, with no layout file: a title, a digits-only amount
 * field and a share button stacked vertically. The button reads the card list when it is tapped,
 * so the message names a card from whatever list is loaded at that moment.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

/**
 * The "request money" shortcut's screen: the client types an amount and shares a request to send
 * it to their default card (the first card when none is the default) through the share sheet.
 */
class RequestMoneyFragment : Fragment() {

    /**
     * Shared with the host activity, so every fragment of that activity that asks for it gets this
     * same instance, with the same card list.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = 16.dpToPx()
        val title = TextView(context).apply { setText(R.string.request_money_title); textSize = 20f }
        val amount = EditText(context).apply {
            setHint(R.string.amount)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val share = Button(context).apply {
            setText(R.string.cheque_share)
            setOnClickListener {
                // Before the list is loaded the value is null and becomes an empty list. No card
                // is found then, and the masked number in the message is empty.
                val cards = viewModel.cardsLiveData.value.orEmpty()
                // Comparing with true makes a null default flag count as not default.
                val card = cards.firstOrNull { it.isDefaultCard == true } ?: cards.firstOrNull()
                val text = getString(R.string.request_money_message, amount.text.toString(), card?.maskedPan ?: "")
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(amount)
            addView(share)
        }
    }
}
