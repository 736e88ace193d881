/*
 * Bottom sheet that lists the balances passed in its arguments and lets the user pick one by
 * currency code. It reads currency (the initial selection, default UZS), showRadio (default true),
 * data (a list of MasterTriaBalance), card_argument and flow. A MutableStateFlow holds the
 * selected code, and each row launches a BalanceUpdate coroutine against it while radios are
 * shown. Row clicks and the confirm button go through listener objects that receive this fragment
 * and the same flow. With showRadio false, the sheet shows account-picker texts and hides the
 * confirm button and the radios.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.launch

import uz.gallenex.retail.ui.main.model.MasterTriaBalance
import uz.anormobile.retail.R

class CardBalancesSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: BottomsheetCardBalancesBinding

    /**
     * Nullable callback set by the host to receive a currency code; null when nobody listens.
     */
    var onSelected: ((currency: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it belongs in onCreate rather than in
        // onCreateView.
        setStyle(DEFAULT_MODE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(R.layout.bottomsheet_card_balances, container, false)
        binding = BottomsheetCardBalancesBinding.bind(inflate)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString with a default returns UZS when the key is missing or mapped to null, so the
        // !! does not throw.
        val balance = kotlinx.coroutines.flow.MutableStateFlow(requireArguments().getString("currency", "UZS")!!)

        AppLogger.logVerbose("balance arg -> $balance")

        val showRadio = requireArguments().getBoolean("showRadio", true)

        if (!showRadio) {
            binding.textTitle.text = getString(R.string.accounts)
            binding.textSubtitle.text = getString(R.string.select_account_for_transfer)
            binding.buttonConfirm.visibility = View.GONE
        }

        // A single listener serves the confirm button and is handed the same flow that the rows
        // update.
        val onClickIncompleteApplication = BalanceClickListener(this, balance, showRadio)

        binding.buttonConfirm.setOnClickListener(onClickIncompleteApplication)

        // A missing data list leaves layoutBalances empty; otherwise each item adds exactly one
        // row.
        requireArguments().getParcelableArrayList<MasterTriaBalance>("data")
            ?.forEach { item ->

                val radioItemBinding =
                    RadioItemBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        binding.layoutBalances,
                        false
                    )

                // The alpha code chosen here drives the flag icon, the amount formatting and both
                // row listeners.
                val ccyAlpha = item.currency.toAlphaCurrencyWithUzs()

                // A code other than these four leaves the row with the layout's default image.
                when (ccyAlpha) {
                    "USD" -> radioItemBinding.imageViewBalance.setImageResource(R.drawable.w_us)
                    "RUB" -> radioItemBinding.imageViewBalance.setImageResource(R.drawable.w_ru)
                    "EUR" -> radioItemBinding.imageViewBalance.setImageResource(R.drawable.w_eu)
                    "UZS" -> radioItemBinding.imageViewBalance.setImageResource(R.drawable.w_uz)
                }

                if (!showRadio) {
                    radioItemBinding.radioBalance.visibility = View.GONE
                } else {
                    // Running in the view lifecycle scope stops each row's BalanceUpdate coroutine
                    // when the view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch(
                        block = BalanceUpdate(
                            balance,
                            ccyAlpha,
                            radioItemBinding
                        )
                    )
                }

                // For example, a balance of 1500 becomes 1500.0 and is formatted with 2 decimals
                // using the row's currency code.
                val amount =
                    item.balance
                        .toDouble()
                        .formatAmount(
                            2,
                            currency = ccyAlpha
                        )

                radioItemBinding.textViewBalance.text = amount

                radioItemBinding.root
                    .setOnClickListener(
                        BalanceClickListener2(
                            this,
                            ccyAlpha,
                            showRadio,
                            balance
                        )
                    )

                // Rows are inflated with attachToParent false, so each one must be added here
                // explicitly.
                binding.layoutBalances.addView(radioItemBinding.root)
            }

        val appComponent = AppContainer.component
        // A missing card_argument or flow is sent to analytics as an empty string.
        val cardArg = requireArguments().getString("card_argument") ?: ""
        val flow = requireArguments().getString("flow") ?: ""
        appComponent.analytics()
            .dispatch(CardsBalanceShowEvent(cardArg, flow))
    }

    companion object {

        const val DEFAULT_MODE = 0
    }
}
