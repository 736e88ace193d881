/*
 * Looks up the credit offer result screen's views once, at construction. Six setters then tie
 * ObservableBoolean flags to those views: progress, the package and loss-rate rows, the next
 * button's enabled state, the details panel and the agreement check box. Each setter passes its
 * own key, 0 to 5, to a private FlagBindings, so the flags stay independent. The binding comes
 * from an already inflated view through bind, or is inflated from credit_offer_result through
 * inflate.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of credit_offer_result, the credit offer's result (CreditStatusFragment, which names it
 * CreditResultBinding): the offer's figures, its details and documents, back, next and close.
 */
class CreditOfferResultBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The non-null assertion makes a missing id throw while the binding is built, before any
     * setter runs.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val tvStatusTitle: TextView = find(R.id.tvStatusTitle)
    val tvSubtitle: TextView = find(R.id.tvSubtitle)
    val tvAmount: TextView = find(R.id.tvAmount)
    val tvMonthlyPayment: TextView = find(R.id.tvMonthlyPayment)
    val tvRate: TextView = find(R.id.tvRate)
    val tvTerm: TextView = find(R.id.tvTerm)
    val btnShowDetails: View = find(R.id.btnShowDetails)
    val ivShowDetails: View = find(R.id.ivShowDetails)
    val layoutDetails: View = find(R.id.layoutDetails)
    val tvAmountDetails: TextView = find(R.id.tvAmountDetails)
    val tvFullAmount: TextView = find(R.id.tvFullAmount)
    val tvApr: TextView = find(R.id.tvApr)
    val tvRateDetails: TextView = find(R.id.tvRateDetails)
    val tvTermDetails: TextView = find(R.id.tvTermDetails)
    val layoutPackage: View = find(R.id.layoutPackage)
    val tvPackName: TextView = find(R.id.tvPackName)
    val tvPackPayment: TextView = find(R.id.tvPackPayment)
    val tvGrace: TextView = find(R.id.tvGrace)
    val layoutLossRate: View = find(R.id.layoutLossRate)
    val tvLossRate: TextView = find(R.id.tvLossRate)
    val btnHideDetails: View = find(R.id.btnHideDetails)
    val linearPDF: View = find(R.id.linearPDF)
    val layoutIndividualConditions: View = find(R.id.layoutIndividualConditions)
    val agreementCheckBox: CheckBox = find(R.id.agreementCheckBox)
    val tvDebug: View = find(R.id.tvDebug)
    val progressBar: View = find(R.id.progressBar)
    val btnBack: View = find(R.id.btnBack)
    val tvBack: TextView = find(R.id.tvBack)
    val btnNext: View = find(R.id.btnNext)
    val btnClose: View = find(R.id.btnClose)

    /**
     * Keys here belong only to this binding, so they may repeat numbers used by other bindings.
     */
    private val flags = FlagBindings()

    /**
     * GONE takes hidden rows out of the layout, so the visible rows close up.
     */
    private fun View.shown(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setProgressVisible(flag: ObservableBoolean?) = flags.bind(0, flag) { progressBar.shown(it) }

    /** Product 116 offers a package: its name and payment show. */
    fun setIsProduct116(flag: ObservableBoolean?) = flags.bind(1, flag) { layoutPackage.shown(it) }

    /** Product 115 states its loss rate. */
    fun setIsProduct115(flag: ObservableBoolean?) = flags.bind(2, flag) { layoutLossRate.shown(it) }

    /** The offer is taken (next) only once its terms are agreed. */
    fun setAgreed(flag: ObservableBoolean?) = flags.bind(3, flag) { btnNext.isEnabled = it }

    /**
     * The flag is inverted: true hides layoutDetails and false shows it.
     */
    fun setIsCollapsed(flag: ObservableBoolean?) = flags.bind(4, flag) { layoutDetails.shown(!it) }

    /** A pre-approved (online) client agrees to the individual conditions with the check box. */
    fun setIsApproved(flag: ObservableBoolean?) = flags.bind(5, flag) { agreementCheckBox.shown(it) }

    companion object {
        fun bind(view: View) = CreditOfferResultBinding(view)

        /**
         * The attachToParent value is passed on to LayoutInflater unchanged; bind then finds the
         * views under whatever inflate returns.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.credit_offer_result, parent, attachToParent))
    }
}
