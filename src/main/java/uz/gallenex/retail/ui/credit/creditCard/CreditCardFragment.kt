/*
 * Runs a credit card loan calculator screen that asks the view model for the product's ranges and
 * lets the user pick an amount on a slider or in a text field. Product ids and the rate come from
 * the fragment arguments. The view model's effects stream carries the form ranges, calculation
 * results, the creation outcome and errors into resSideEffect, which fills the slider, labels and
 * result block. Releasing the slider sends a calculation request. The state stream only drives the
 * loading and enabled look of the continue button.
 */
package uz.gallenex.retail.ui.credit.creditCard

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.databinding.FragmentRklCreditCardBinding
import uz.gallenex.retail.ui.credit.model.CreditCalcRequest
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.BottomSheetFactory
import uz.myid.android.sdk.CreditCalcState
import uz.myid.android.sdk.ModelObserver
import uz.myid.android.sdk.ObserverList
import uz.myid.android.sdk.ResultDialogFragment
import uz.myid.android.sdk.StatusCallback
import uz.myid.android.sdk.UiUtils
import uz.myid.android.sdk.addTextCallback
import uz.myid.android.sdk.fragmentViewBinding
import uz.myid.android.sdk.popBackStackTo

/**
 * Implements the result dialog's listener so that dismissing the success dialog can unwind the
 * back stack in onResultDismissed.
 */
internal class CreditCardFragment : BaseFragment(), ResultDialogFragment.ResultDialogListener {
    /**
     * Upper bound of the amount field, taken from the SLIDER_AMOUNT form entry divided by 100;
     * stays 0 until that effect arrives.
     */
    private var maxAmount: Int = 0
    /**
     * Term sent with every calculation; replaced by the SLIDER_MONTH maxAmount and otherwise stays
     * 1.
     */
    private var months: Int = 1
    private val bindingDelegate =
        fragmentViewBinding(FragmentRklCreditCardBinding::bind)
    private val binding by bindingDelegate

    override fun onResultDismissed() {
        val fm = requireActivity().supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            // Only reached when the activity's back stack holds at least one entry.
            popBackStackTo(fm, 0, false)
        }
    }

    private val viewModel by viewModels<CreditCardViewModel>()
    /**
     * Lower bound of the amount field and the base value for slider progress; set together with
     * maxAmount.
     */
    private var minAmount: Int = 0
    /**
     * Written only by the text callback below, scaled by 100 back to the same units as the form's
     * min and max.
     */
    private var amount: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids may be null when arguments are absent; getInt yields 0 for a missing key when
        // the bundle exists.
        this.viewModel.onRangeSelected(arguments?.getInt("product.bpr.id"), arguments?.getInt("product.ld.id"))
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new view.
        this.viewModel.effects.onEach(::resSideEffect).launchIn(viewLifecycleOwner.lifecycleScope)
        this.binding.toolBar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        this.binding.editTextAmount.addTextCallback(object : StatusCallback {
            override fun onSuccess() {}

            override fun onError(text: String) {
                // The range check uses the field's current text with spaces removed, while the
                // stored value comes from the callback's text argument.
                val currentSum = this@CreditCardFragment.binding.editTextAmount.text.toString().replace(" ", "").toInt()
                if (currentSum <= this@CreditCardFragment.maxAmount && this@CreditCardFragment.minAmount <= currentSum) {
                    // For example, text "5 000 000" becomes 5000000 * 100 = 500000000.
                    this@CreditCardFragment.amount = text.replace(" ", "").toLong() * 100
                }
            }

        })
        this.binding.seekBarMoney.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Each progress step adds 100000 to minAmount, so with minAmount 5000000 a
                // progress of 3 shows 5300000.
                val sum = (this@CreditCardFragment.minAmount) + progress * 100000
                this@CreditCardFragment.binding.editTextAmount.setText(sum.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Recalculates only when the drag ends, not on every step. The amount sent is the
                // field text without spaces, the term is the months field, and the rate is the
                // credit.card.rate argument parsed as an Int.
                this@CreditCardFragment.viewModel.calculate(
                    CreditCalcRequest(
                        productId = arguments?.getInt("product.bpr.id"),
                        amount = binding.editTextAmount.text.toString().replace(" ", "").toLong(),
                        month = this@CreditCardFragment.months,
                        creditRate = arguments?.getString("credit.card.rate").toString().toInt()
                    )
                )
            }
        })

        // Forwards each state to the registered observers
        val renderer = object : ObserverList<CreditCalcState>(), ModelObserver {
            override fun render(model: Any) {
                for (observer in observers) {
                    observer.render(model)
                }
            }
        }
        // Each observer only touches the button when its value changes
        renderer.observers.add(object : ModelObserver {
            private var lastLoading: Boolean? = null

            override fun render(model: Any) {
                // Loading state is read from the model, which the renderer passes on untyped.
                val isLoading = (model as CreditCalcState).isLoading
                val previous = lastLoading
                lastLoading = isLoading
                // A null previous value means this is the first render, so the button is always
                // set once.
                if (previous == null || isLoading != previous) {
                    this@CreditCardFragment.binding.loadingBtnContinue.setLoading(isLoading)
                }
            }
        })
        renderer.observers.add(object : ModelObserver {
            private var lastEnabled: Boolean? = null

            override fun render(model: Any) {
                // The button is enabled exactly when no request is loading.
                val isEnabled = !(model as CreditCalcState).isLoading
                val previous = lastEnabled
                lastEnabled = isEnabled
                if (previous == null || isEnabled != previous) {
                    this@CreditCardFragment.binding.loadingBtnContinue.setEnabled(isEnabled)
                }
            }
        })
        // Every emitted state goes through the renderer to both observers in the order they were
        // added.
        viewModel.state.onEach(renderer::render).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun resSideEffect(state: CreditCardEvent) {
        when (state) {
            is CreditCardEvent.CreditCardResult -> {
                state.creditCard.form?.forEach {
                    // Form entries may be null, and entries whose type matches neither slider are
                    // ignored. SLIDER_MONTH reuses maxAmount as the number of months.
                    when (it?.type) {
                        "SLIDER_AMOUNT" -> {
                            if (it?.minAmount != null && it.maxAmount != null) {
                                val min = it.minAmount!!
                                val max = it.maxAmount!!

                                val günlükrfyLimit = state.creditCard.product?.processName
                                minAmount = (min / 100).toInt()
                                maxAmount = (max / 100).toInt()
                                // With min 500000000 and max 1500000000, minAmount is 5000000,
                                // maxAmount 15000000 and the slider max is 100, and progress 100
                                // maps back to 5000000 + 100 * 100000 = 15000000.
                                val aamount = ((max - min) / 100_0000_0)
                                    .toInt()
                                this.binding.seekBarMoney.max = aamount.toInt()
                                // Starting at full progress matches the field, which is set to
                                // maxAmount on the next line.
                                this.binding.seekBarMoney.progress = aamount.toInt()
                                this.binding.editTextAmount.setText("$maxAmount")
                                this.binding.textMinAmount.text =
                                    UiUtils.formatAmountShortLong(requireContext(), min)
                                this.binding.textViewMaxAmount.text =
                                    UiUtils.formatAmountShortLong(requireContext(), max)
                                // The click handler captures the processName read when this effect
                                // arrived and hands it to the view model.
                                this.binding.loadingBtnContinue.setOnClickListener {
                                    this.viewModel.apply {
                                        apply(günlükrfyLimit)
                                    }
                                }

                            }
                        }
                        "SLIDER_MONTH" -> if (it?.maxAmount != null) months = it.maxAmount!!.toInt()
                    }
                }
            }
            is CreditCardEvent.CalcResult -> {
                // The result block becomes visible only once a calculation arrives, and it stays
                // visible afterwards.
                this.binding.linLayCall.visibility = View.VISIBLE
                this.binding.tvMonthlyValue.text = state.calcResult.amount?.value
                this.binding.tvRateValue.text = state.calcResult.rate?.value
                this.binding.tvPeriodValue.text = state.calcResult.period?.value
            }
            is CreditCardEvent.CreditCreateResult -> {
                // A failed creation shows nothing here. On success, showOnce is called on the
                // child fragment manager.
                if (state.isSuccess) {
                    ResultDialogFragment(
                        "",
                        null,
                        resultType = "considered",
                        isSuccess = true
                    ).showOnce(childFragmentManager)
                }
            }
            is CreditCardEvent.ShowErrorMessage -> {
                // Any error event shows the same generic message regardless of its content.
                BottomSheetFactory.create(
                    visibility = false,
                    message = getString(R.string.unknown_error_message),
                ).show(childFragmentManager)
            }
        }
    }

}
