/*
 * Shows a wallet's requisites under a title as one text block, built in code. The wallet comes
 * from the fragment arguments, and the same joined string is displayed, copied and shown in the
 * toast.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.anormobile.retail.R

/**
 * The requisites of the wallet passed under "wallet": its name, account, bank code (MFO) and
 * currency. A tap on the requisites copies them, so they can be sent to whoever pays in.
 */
class RequisiteFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when there are no arguments or no wallet entry, because a null result cannot be
        // cast to the non-null Wallet.
        val wallet = requireArguments().getSerializable("wallet") as Wallet
        // 16 dp in pixels: at density 2.75 this is 44.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // Empty parts are dropped before joining. A wallet with no name and a null MFO gives just
        // the account and the currency, on two lines.
        val requisites = listOf(
            wallet.name.orEmpty(),
            wallet.account,
            wallet.mfo.orEmpty(),
            wallet.currency.orEmpty(),
        ).filter { it.isNotEmpty() }.joinToString("\n")
        val title = TextView(requireContext()).apply {
            setText(R.string.wallets_requisites)
            textSize = 18f
            setPadding(padding, padding, padding, padding)
        }
        val text = TextView(requireContext()).apply {
            this.text = requisites
            textSize = 16f
            setPadding(padding, 0, padding, padding)
            setOnClickListener {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip's label is requisites, and its text is exactly what the view shows.
                clipboard.setPrimaryClip(ClipData.newPlainText("requisites", requisites))
                Toast.makeText(requireContext(), requisites, Toast.LENGTH_SHORT).show()
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            isClickable = true
            addView(title)
            addView(text)
        }
    }
}
