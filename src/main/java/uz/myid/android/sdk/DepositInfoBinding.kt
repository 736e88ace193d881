package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of deposit_info, a deposit product's page: back (menu, title), its name and description,
 * the info and calculator buttons, and continue, which is enabled once a wallet is known.
 */
class DepositInfoBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val imageViewMenu: View = find(R.id.imageViewMenu)
    val textViewTitle: TextView = find(R.id.textViewTitle)
    val textTitle: TextView = find(R.id.textTitle)
    val textDescription: TextView = find(R.id.textDescription)
    val infoButton: View = find(R.id.infoButton)
    val layoutCalculator: View = find(R.id.layoutCalculator)
    val calcBtn: View = find(R.id.calcBtn)
    val progressBar: View = find(R.id.progressBar)
    val rvBtnContinue: View = find(R.id.rvBtnContinue)

    private val flags = FlagBindings()

    fun setShowLoading(flag: ObservableBoolean?) = flags.bind(0, flag) {
        progressBar.visibility = if (it) View.VISIBLE else View.GONE
    }

    fun setIsEnabled(flag: ObservableBoolean?) = flags.bind(1, flag) { rvBtnContinue.isEnabled = it }

    companion object {
        fun bind(view: View) = DepositInfoBinding(view)
    }
}
