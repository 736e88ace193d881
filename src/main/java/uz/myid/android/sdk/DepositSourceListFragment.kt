/*
 * Builds the source picker in code rather than from a layout. It is a white, clickable scroll view
 * holding a vertical list, and the list is rebuilt from the shared deposits view model's sources
 * each time they change. Tapping a row stores that source in the view model's senderData, where
 * other fragments of the same activity can read it, and pops this fragment off the back stack.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/**
 * The card/wallet picker of the deposit source screen: one row per card or wallet of the client
 * (with its balance); a tap makes it the deposit's source and goes back.
 */
class DepositSourceListFragment : Fragment() {

    private lateinit var viewModel: DepositsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply {
            setBackgroundColor(android.graphics.Color.WHITE)
            // Clickable, so taps on empty space stop here instead of reaching views beneath this
            // fragment.
            isClickable = true
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so the sources and the chosen sender are shared with this
        // activity's other fragments.
        viewModel = ViewModelProvider(requireActivity())[DepositsViewModel::class.java]
        val list = (view as ScrollView).getChildAt(0) as LinearLayout
        viewModel.sources.observe(viewLifecycleOwner) { sources ->
            list.removeAllViews()
            sources.orEmpty().forEach { source -> list.addView(row(source)) }
        }
    }

    private fun row(source: SenderData): View = TextView(requireContext()).apply {
        // 16dp converted to pixels; at density 2.0 this is 32px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        textSize = 16f
        text = when (val d = source.data) {
            is Card -> "${d.name ?: d.maskedPan}  ${d.maskedPan}\n${AmountFormatter.formatAmountUzs(d.balance)}"
            is Wallet -> "${d.account}\n${d.sOut ?: 0.0} ${d.currency.orEmpty()}"
            else -> source.toString()
        }
        setOnClickListener {
            viewModel.senderData.value = source
            parentFragmentManager.popBackStack()
        }
    }
}
