/*
 * Builds the rating sheet in code, without a layout file: a title, a five-star bar and a send
 * button in a vertical column. A press disables the button and takes the whole number of stars.
 * When arguments were given and at least one star was chosen, it saves the rate through the
 * activity's MainViewModel repository. The sheet then closes.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.microloan.credit.rate.form.args.CreditRateFormArgs
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

/**
 * The credit rate form that a microloan's result opens (MicroloanResultAction.OpenCreditRateForm):
 * the client gives the credit one to five stars, and the rate is saved with the bank for the
 * client of [CreditRateFormArgs]. The arguments come through setParcelableArgument.
 */
class CreditRateFormDialog : BaseBottomSheetFragment() {

    /**
     * Scoped to the activity, so the sheet shares the host screen's MainViewModel and its
     * repository.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = 16.dpToPx()
        // Read under the class name as key. This is null when the sheet has no arguments or that
        // key is absent.
        val args = arguments?.let { BundleCompat.getParcelable(it, CreditRateFormArgs::class.java.name, CreditRateFormArgs::class.java) }
        val title = TextView(context).apply {
            setText(R.string.credit_rate_title)
            textSize = 18f
            gravity = Gravity.CENTER
        }
        val rating = RatingBar(context).apply {
            numStars = 5
            // A step of 1 allows whole stars only, so toInt below gives 0 to 5 with no rounding
            // loss.
            stepSize = 1f
        }
        val send = Button(context).apply {
            setText(R.string.continueText)
            setOnClickListener {
                // Disabled before the save starts, so repeated presses cannot send the rating
                // twice.
                isEnabled = false
                val rate = rating.rating.toInt()
                // The fragment's lifecycleScope cancels the save if the fragment is destroyed
                // before it finishes.
                lifecycleScope.launch {
                    // Zero stars, or missing arguments, skip the save, but the sheet still closes.
                    if (args != null && rate > 0) viewModel.repository.saveCreditRating(CreditRateRequest(args.clientId, rate))
                    // Allowing state loss lets the sheet close even if its state was already saved
                    // while the save was running.
                    dismissAllowingStateLoss()
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(rating, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(send, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
