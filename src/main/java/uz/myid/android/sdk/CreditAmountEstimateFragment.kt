/*
 * Sets up the credit amount estimate screen: it binds the layout, takes the activity-scoped
 * CreditsViewModel, attaches a listener object to each control and observes bank products and
 * product state for as long as the view lives. Each listener is given this fragment itself, so the
 * public fields below are the state those helpers can reach. initViews must run before anything
 * reads creditsViewModel or binding. Each resume sends a screen event chosen by the card_type
 * argument.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.anormobile.retail.R

class CreditAmountEstimateFragment() : BaseMainFragment(R.layout.credit_amount_estimate) {
    companion object {
        @JvmStatic
        val creditsInteractor: CreditsInteractor
            get() {
                // Looked up again through the container on every read; nothing is cached in the
                // companion.
                return AppContainerHolder.container.featureComponent().creditsInteractor()
            }

        @JvmStatic
        fun analytics(): AnalyticsManager = AppContainer.getContainer().analytics()
    }

    lateinit var creditsViewModel: CreditsViewModel
    var isPackage = false

    /**
     * The amount starts out loading while rate and term start idle; all three are handed to the
     * binding in initViews.
     */
    val isLoadingAmount = ObservableBoolean(true)
    val isLoadingRate = ObservableBoolean(false)
    val isLoadingTerm = ObservableBoolean(false)
    lateinit var binding: CreditAmountEstimateBinding
    var stepIndex: Int = 0
    var selectedIndex: Int = 0
    var amountValue: Int = 0
    var updateTime: Long = 0
    var isMonthlyVisible: Boolean = false
    var detailsVisibility: Int = 0

    /** The typed amount's check, as the Continue click reads it. */
    val inputState: CreditAmountInputState get() = CreditAmountInputState(this)

    /** A product that links a card: Continue goes on to the add-card screen (ProductManualOpener). */
    val isCalculated: Boolean get() = creditsViewModel.bankProducts.value?.productManual?.linkCard == true

    /**
     * The same instance as creditsViewModel, so reading it before initViews throws
     * UninitializedPropertyAccessException.
     */
    val viewModel: CreditsViewModel get() = creditsViewModel

    override fun initViews(view: View) {
        // Assigned first because every listener below is attached through the binding.
        binding = CreditAmountEstimateBinding.bind(view)
        // Scoped to the activity, so every fragment of the same activity shares this view model
        // instance.
        creditsViewModel = ViewModelProvider(requireActivity())[CreditsViewModel::class.java]
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing key gives false.
        isPackage = requireArguments().getBoolean("isPackage", false)

        binding.setIsLoadingAmount(isLoadingAmount)
        binding.setIsLoadingRate(isLoadingRate)
        binding.setIsLoadingTerm(isLoadingTerm)

        binding.infoButton.setOnClickListener(AmountBackClick(this))

        binding.termsButton.setOnClickListener(CreditInfoClick(this, 1))

        val creditPackages = creditsViewModel.bankProducts.value?.creditPackages
        // Sorted in place with CreditPackageOrder, so the list held by bankProducts is itself
        // reordered; a null list or a single package is left as it is.
        if (creditPackages != null && creditPackages.size > 1) {
            creditPackages.sortWith(CreditPackageOrder())
        }

        binding.layoutMonthly.setOnSafeClickListener(ToggleVisibilityLambda(this))

        binding.moreDetailsLayout.setOnSafeClickListener(MoreDetailsToggle(this))
        // A missing flow argument becomes an empty string, and the same value goes to both the
        // text and the seek bar listeners.
        val flow = arguments?.getString("flow") ?: ""
        binding.editTextAmount.afterTextChanged(AmountTextChanged(this, flow))
        binding.amountSeekBar.setOnSeekBarChangeListener(AmountSeekBarChange(this, flow))
        binding.increaseButton.setOnClickListener(ClickRouter2(this, 21))
        binding.decreaseButton.setOnClickListener(CreditInfoClick(this, 3))
        binding.packagesButton.setOnClickListener(CreditInfoClick(this, 4))
        binding.submitButton.setOnClickListener(CreditInfoClick(this, 2))

        // Observed with viewLifecycleOwner, so it lasts until the view is destroyed.
        creditsViewModel.bankProducts.observe(viewLifecycleOwner, BankProductRangeObserver(this))

        // The load is started before productsState is observed.
        mainViewModel.loadProducts()
        mainViewModel.productsState.observe(viewLifecycleOwner, ProductsKeptLoaded)
    }

    override fun onResume() {
        super.onResume()
        val flow =
            arguments?.getString("flow") ?: ""
        val screenFrom =
            arguments?.getString("screen_from") ?: ""
        val cardType =
            arguments?.getString("card_type") ?: ""
        // Only INSTALLMENT and MICROLOAN send an event, once per resume; any other card_type,
        // including a missing one, sends nothing, and the installment event does not carry flow.
        when (cardType) {
            "INSTALLMENT" -> creditsInteractor.send(InstallmentScreenEvent(screenFrom))
            "MICROLOAN" -> creditsInteractor.send(MicroloanScreenEvent(flow, screenFrom))
        }
    }
}
