/*
 * Builds the onboarding page in code: a centred text over Continue and Close buttons in a white
 * vertical layout. The page index lives in a field, goes into the saved state and comes back on
 * recreation. One local show() either puts the current step's text up or, once past the last step,
 * leaves through finishFlow.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import uz.gallenex.feature.onboarding.db.args.OnboardingDailyBankingArgs
import uz.anormobile.retail.R

/**
 * The daily-banking onboarding: one page for each step its arguments show (the promo, the mobile
 * operator, my home), in that order. Continue goes to the next page; Close, or Continue on the
 * last page, leaves the onboarding flow.
 */
class OnboardingDailyBankingFragment : Fragment() {

    private var page = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // With no parcel under ARGS, args is null, so every flag reads as false, steps is empty
        // and the first show() leaves the flow at once.
        val args = requireArguments().let { BundleCompat.getParcelable(it, ARGS, OnboardingDailyBankingArgs::class.java) }
        val steps = buildList {
            if (args?.showPromo == true) add(R.string.onboarding_step_promo)
            if (args?.showMobileOperator == true) add(R.string.onboarding_step_mobile_operator)
            if (args?.showMyHome == true) add(R.string.onboarding_step_my_home)
        }
        page = savedInstanceState?.getInt(PAGE) ?: 0
        val padding = 16.dpToPx()
        val text = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
        val next = Button(context).apply { setText(R.string.continueText) }
        val close = Button(context).apply { setText(R.string.to_close) }
        fun show() {
            // With steps [promo, my home], page 1 shows my home; Continue then makes page 2, which
            // equals the size, so the flow finishes.
            if (page >= steps.size) finishFlow() else text.setText(steps[page])
        }
        next.setOnClickListener { page++; show() }
        close.setOnClickListener { finishFlow() }
        show()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            // A clickable root takes touches itself, so they do not fall through to views behind
            // the page.
            isClickable = true
            setPadding(padding, padding, padding, padding)
            addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(next)
            addView(close)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PAGE, page)
    }

    /** The onboarding flow that holds this screen leaves the screen it was opened over. */
    private fun finishFlow() {
        val flow = parentFragment ?: this
        // Popping after the manager has saved its state would throw, so the pop is skipped then,
        // as it is once the flow is detached.
        if (flow.isAdded && !flow.parentFragmentManager.isStateSaved) flow.parentFragmentManager.popBackStack()
    }

    companion object {
        private const val ARGS = "onboarding_daily_banking_args"
        private const val PAGE = "page"

        fun newInstance(args: OnboardingDailyBankingArgs) = OnboardingDailyBankingFragment().apply {
            arguments = Bundle().apply { putParcelable(ARGS, args) }
        }
    }
}
