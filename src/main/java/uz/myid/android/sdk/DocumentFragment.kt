package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R

/**
 * The Amirsoy ski-pass action selector, which AmirsoyNavigator3.getPaymentHistoryFlow pushes
 * (MultiCallback2 kind 13): the user picks a ski-pass card, or a voucher when voucher ordering is
 * enabled; the choice goes to the nearest host that is a SkiPassTypeListener, and the screen closes.
 */
class DocumentFragment : Fragment() {
    private val state = AmirsoyActionSelectorState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(option(SkiPassType.Card, R.string.amirsoy_ski_pass_card))
            if (state.orderVoucherEnabled) addView(option(SkiPassType.Voucher, R.string.amirsoy_ski_pass_voucher))
        }
    }

    private fun option(type: SkiPassType, title: Int) = Button(requireContext()).apply {
        setText(title)
        setOnClickListener { select(type) }
    }

    private fun select(type: SkiPassType) {
        val listener = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<SkiPassTypeListener>().firstOrNull() ?: activity as? SkiPassTypeListener
        // Closed first: the screen that the choice opens goes on the stack after it is gone
        parentFragmentManager.popBackStack()
        listener?.handle(type)
    }
}
