/*
 * Shows a dialog with a title and a recipient's amount limits. newInstance stores the title and
 * recipient in the arguments. onViewCreated reads them back into the inflated layout and wires the
 * close button to dismiss.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R
import uz.gallenex.retail.database.model.EntityRecipient

/**
 * A recipient's payment rules, opened from the add-service screen's title: the recipient's name
 * and the amounts it takes (its limits are in tiyin, shown in sums).
 */
class RuleFragment : DialogFragment() {

    companion object Companion {
        fun newInstance(categoryId: Long, title: String, cancelable: Boolean, recipient: EntityRecipient) =
            RuleFragment().apply {
                // Decides whether back presses or outside taps can dismiss the dialog.
                isCancelable = cancelable
                arguments = Bundle().apply {
                    putString("title", title)
                    // Stored as Serializable, so EntityRecipient has to stay Serializable for the
                    // cast in onViewCreated to work.
                    putSerializable("recipient", recipient)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rule, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without newInstance's arguments.
        val recipient = requireArguments().getSerializable("recipient") as EntityRecipient
        view.requireViewById<TextView>(R.id.ruleTitle).text = requireArguments().getString("title")
        // Each limit is divided by 100 before formatting, and a null limit counts as 0.0. For
        // example, maxAmount 1500000.0 is passed to formatAmountWithSpaces as 15000.0.
        view.requireViewById<TextView>(R.id.ruleLimits).text = getString(
            R.string.budget_for_the_month,
            PanUtils.formatAmountWithSpaces((recipient.minAmount ?: 0.0) / 100),
            PanUtils.formatAmountWithSpaces((recipient.maxAmount ?: 0.0) / 100),
            "UZS"
        )
        view.requireViewById<View>(R.id.ruleClose).setOnClickListener { dismiss() }
    }
}
