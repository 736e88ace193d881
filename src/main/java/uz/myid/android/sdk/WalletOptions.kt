/*
 * Shows a bottom sheet of wallet options and passes each tapped row to the listener as a
 * WalletOption. onCreate applies the custom sheet theme, onCreateView inflates and binds the
 * layout, and onViewCreated fills the title and description, sets which rows are visible and
 * attaches the click handlers. The binding therefore exists only once onCreateView has run. The
 * credit auto-pay row appears only when a feature flag is on and autoPayActive is true.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.anormobile.retail.R

class WalletOptionsBottomSheet(
    val walletOptionsListener: WalletOptionListener,
    val title: String,
    val showAutoPay: Boolean = false,
    val autoPayDescription: String = "",
    val autoPayActive: Boolean = false
) : BottomSheetDialogFragment() {
    /**
     * Being lateinit, reading this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomsheetSettingsWalletBinding

    fun getBinding(): BottomsheetSettingsWalletBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DEFAULT_STYLE,
            R.style.CustomBottomSheetDialogTheme,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater
        .inflate(R.layout.bottomsheet_settings_wallet, container, false)
        .run {
            binding = BottomsheetSettingsWalletBinding.bind(this)
            this
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().textTitle.text = title
        getBinding().linearCreditAutoPay.run {
            // Visible only when the CreditAutoPayToggle flag is enabled and autoPayActive is true;
            // for example, the flag on with autoPayActive false gives GONE.
            visibility =
                when {
                    AppContainer.holder
                        .getInstance()
                        .featureFlags()
                        .flag(CreditAutoPayToggle).enabled &&
                        autoPayActive ->
                        View.VISIBLE

                    else -> View.GONE
                }
        }

        getBinding().textAutoPayDescription.text = autoPayDescription

        // The auto-pay row is hidden when showAutoPay is false; otherwise its visibility stays as
        // the layout sets it.
        if (!showAutoPay) getBinding().linearAutoPay.visibility = View.GONE

        getBinding().linearRename.setOnClickListener {
            walletOptionsListener.onOptionSelected(WalletOption.OPTION_RENAME)
        }

        getBinding().linearAutoPay.setOnClickListener {
            walletOptionsListener.onOptionSelected(WalletOption.OPTION_AUTO_PAY)
        }

        // The credit auto-pay row reports OPTION_INFO, not an auto-pay option.
        getBinding().linearCreditAutoPay.setOnClickListener {
            walletOptionsListener.onOptionSelected(WalletOption.OPTION_INFO)
        }
    }

    enum class WalletOption {
        OPTION_REQUISITE,
        OPTION_RENAME,
        OPTION_INFO,
        OPTION_AUTO_PAY,
    }

    interface WalletOptionListener {
        fun onOptionSelected(walletOption: WalletOption)
    }

    /** The listener under the name that the wallets page implements. */
    interface WalletOptionsListener : WalletOptionListener

    companion object {
        const val DEFAULT_STYLE = 0
    }
}

/** The wallet options sheet under its shorter name. */
typealias WalletOptions = WalletOptionsBottomSheet
