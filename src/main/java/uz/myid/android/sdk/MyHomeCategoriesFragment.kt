/*
 * Hosts the payment category screen. Lifecycle callbacks, list taps, the error view and the header
 * all send intents to a store-style view model. Its state flow goes through a renderer with list
 * and visibility binders. Its label flow is mapped to router calls. A lazily built dependency
 * source feeds the view model factory, the feature flags and the router, and one flag chooses
 * between a Compose header and a view-based header.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import dev.chrisbanes.insetter.applyInsetter
import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.other.LoadingStatus
import uz.anormobile.retail.R

class MyHomeCategoriesFragment : BaseFragment(
    R.layout.myhome_categories_fragment
) {

    /**
     * Built on first access from MyHomeCategoriesDeps; the view model factory, the flag check and
     * every router call go through it.
     */
    private val depsLazy = DepsLazy(
        fragment = this,
        key = ExtendedDataSourceImpl::class.java.name
    ) {
        ExtendedDataSourceImpl(findDeps<MyHomeCategoriesDeps>())
    }

    /**
     * The view model factory reads depsLazy, so the first viewModel access also builds the
     * dependency source.
     */
    private val viewModelLazy = StoreLazyDelegate(
        fragment = this,
        key = MyHomeCategoriesViewModel::class.java.name,
        initialState = Lifecycle.State.CREATED,
        factory = { depsLazy.value.source }
    )

    internal val viewModel: MyHomeCategoriesViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init runs in onCreate, so it comes before the OnStartScreen intent sent from onStart.
        viewModel.init()

        // A dismiss signal is handled the same way as a back tap.
        createDismissListener()
            .observe(this) {
                viewModel.accept(PaymentCategoryIntent.OnBackClick)
            }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including when the screen becomes visible again.
        viewModel.accept(PaymentCategoryIntent.OnStartScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MyhomeCategoriesFragmentBinding.bind(view).run {
            val adapter = CategoriesAdapter(myhomeCategoriesRv) { paymentCategory ->
                viewModel.accept(PaymentCategoryIntent.OnPaymentCategoryClick(paymentCategory))
            }

            val renderer = CategoriesRenderer()
            renderer.binders.add(CategoriesAdapterBinder(adapter))
            renderer.binders.add(CategoriesVisibilityBinder(this@MyHomeCategoriesFragment, this))

            // The error view shows an empty message, and its action sends the back intent.
            myhomeCategoriesErrorView.setState(
                LoadingStatus.ViewState.ErrorWithAction(
                    message = Text.Plain("")
                )
            ) {
                viewModel.accept(PaymentCategoryIntent.OnBackClick)
            }

            // When the flag is on, the Compose header replaces the view header. Each branch hides
            // the other header and sends the back intent on navigation.
            if (depsLazy.value.flags().get(SdkFeatureKey.MyHomeCategoriesCompose).enabled) {
                myhomeCategoriesHeader.isGone = true

                myhomeCategoriesComposeHeader.isVisible = true
                myhomeCategoriesComposeHeader.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                myhomeCategoriesComposeHeader.setContent {
                    MyHomeCategoriesHeader(
                        onNavigationClick = { viewModel.accept(PaymentCategoryIntent.OnBackClick) }
                    )
                }
            } else {
                myhomeCategoriesComposeHeader.isGone = true

                myhomeCategoriesHeader.isVisible = true
                myhomeCategoriesHeader.setOnNavigationButtonClickListener {
                    viewModel.accept(PaymentCategoryIntent.OnBackClick)
                }
            }

            root.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }

            // Both subscriptions follow viewLifecycleOwner. State goes to the renderer and labels
            // go to onLabel.
            viewModel.toTickerFlow().bindTo(viewLifecycleOwner, renderer::render)
            viewModel.toFlow().bindTo(viewLifecycleOwner, ::onLabel)
        }
    }

    private fun onLabel(label: Label) {
        when (label) {
            Label.Back -> depsLazy.value.router.back()
            is Label.OpenCategory -> depsLazy.value.router.openCategory(label.category, label.title)
            Label.Exit -> depsLazy.value.router.exit()
        }
    }

}
