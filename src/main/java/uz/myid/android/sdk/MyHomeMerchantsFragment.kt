/*
 * Hosts a merchant list screen. It builds a feature view model from its arguments and injected
 * dependencies, sends user actions to it as MerchantIntent values, and renders its model stream
 * into a list adapter and the view binding. Navigation events from the view model become calls on
 * the dependency holder's preferences. A feature toggle picks between a Compose header and the
 * classic toolbar header.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View

import androidx.compose.ui.platform.ViewCompositionStrategy
import dev.chrisbanes.insetter.applyInsetter

import uz.gallenex.feature.myhome.merchants.args.MyHomeMerchantArgs
import uz.anormobile.retail.R

internal class MyHomeMerchantsFragment :
    BaseFragment4(R.layout.myhome_merchants_fragment) {

    /**
     * Parsed on first use; requireArguments throws if the fragment was created without an
     * arguments bundle.
     */
    private val args: MyHomeMerchantArgs by lazy {
        requireArguments().requireParcelableCompat()
    }

    private val depsHolder by bindDeps<MyHomeMerchantComponentImpl> {
        MyHomeMerchantComponentImpl(
            args = args,
            deps = findComponentDependencies<MyHomeMerchantsDeps>(),
        )
    }

    private val viewModelHolder = featureViewModels<CreditApprovedFormFeature> {
        depsHolder.merchantsFeature()
    }

    private val viewModel: CreditApprovedFormFeature
        get() = viewModelHolder.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init()

        // Observed with the fragment as owner, so it follows the fragment's lifecycle rather than
        // the view's.
        backPressedEvents().observe(this) {
            viewModel.accept(MerchantIntent.OnBackClick)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including when the user returns from another screen, not only the
        // first time.
        viewModel.accept(MerchantIntent.OnStartScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val inflatedBind = MyhomeMerchantsFragmentBinding.bind(view)
        val rv = inflatedBind.myhomeMerchantsRv
        val header = inflatedBind.myhomeMerchantsHeader
        val composeView = inflatedBind.myhomeMerchantsComposeHeader

        val rvAdapter = MerchantsList(
            onClick = {
                viewModel.accept(MerchantIntent.MerchantSelected(it))
            },
            onBottomReached = { viewModel.accept(MerchantIntent.RequestMoreMerchants) },
            onRetry = { viewModel.accept(MerchantIntent.RetryMerchantsRequest) },
            rv = rv
        )

        // Each rendered model reaches both listeners: one updates the list adapter, the other
        // updates the bound views.
        val adapterHolder = ModelListenerList2().apply {
            listeners.add(MerchantsListRenderer(rvAdapter))
            listeners.add(MerchantsBindingRenderer(box = inflatedBind))
        }

        // Read on each view creation; exactly one of the two headers is made visible and the other
        // is hidden.
        val isNewHeaderEnabled = depsHolder.featureToggles().toggle(MerchantsNewHeaderToggle).value
        if (isNewHeaderEnabled) {
            header.visibility = View.GONE
            val headerArgs = requireArguments().requireParcelableCompat<MyHomeMerchantArgs>()

            composeView.visibility = View.VISIBLE
            // The composition is disposed with the view tree's lifecycle, so a new view gets a
            // fresh composition.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                TextComposable(
                    text = headerArgs.categoryName,
                    onClick = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                )
            }
        } else {
            composeView.visibility = View.GONE

            header.visibility = View.VISIBLE
            header.setOnNavigationButtonClickListener {
                // Both header variants go through the activity's back dispatcher, the same path a
                // system back press takes.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // Pads the root's bottom by the navigation bar inset so the list is not drawn under it.
        inflatedBind.root.applyInsetter {
            type(navigationBars = true) { padding(bottom = true) }
        }

        // Bound to the view lifecycle so rendering and navigation stop once the view is destroyed.
        viewModel.toTickerFlow().bindTo(viewLifecycleOwner, adapterHolder::render)
        viewModel.toFlow().bindTo(viewLifecycleOwner, ::onLabel)
    }

    private fun onLabel(
        label: NavigationEvent12,
    ): Unit = with(depsHolder) {
        when (label) {
            MerchantNavigationEvent.NavigateBack -> {
                preferences.navigateBack()
            }
            is MerchantNavigationEvent.NavigateToAccount -> {
                preferences.openAccount(label.accountId)
            }
            is MerchantNavigationEvent.NavigateToMerchant -> {
                // A merchant without an id triggers no navigation.
                label.merchant.id?.toLong()?.let {
                    preferences.openMerchant(
                        merchantId = it,
                        merchantCategoryId = args.categoryId
                    )
                }
            }
        }
    }
}
