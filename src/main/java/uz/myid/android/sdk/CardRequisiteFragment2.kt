/*
 * Shows card requisites in two lists, one for info rows and one for currencies, together with a
 * website button, a back button and a loader. The binding factory looks up each required child of
 * the root view in a fixed order and reports the first one that is missing. initViews attaches new
 * adapters and click handlers, observes the view model's requisite, title and loading data on the
 * view lifecycle, then marks loading and launches the load task. onDestroyView drops both
 * adapters, and the next initViews call creates new ones.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.cards.sub.requisite.CardRequisiteViewModel
import uz.myid.android.sdk.binding.viewBinding

class CardRequisiteFragment2 : CardRequisiteFragment() {
    companion object {
        private val BINDING_FACTORY: Function1<Fragment, FragmentCardRequisiteBinding> =
            object : Function1<Fragment, FragmentCardRequisiteBinding> {
                override fun invoke(fragment: Fragment): FragmentCardRequisiteBinding {
                    // requireView throws when the fragment has no view, so the factory can only
                    // run while the view exists.
                    val view = fragment.requireView()
                    // Id of the view being looked up, reported if it is missing
                    var id = R.id.btn_web_site
                    val btnWebSite = ViewLookup.findChild(R.id.btn_web_site, view) as AppCompatTextView?
                    if (btnWebSite != null) {
                        // The root is cast to ConstraintLayout and passed twice to the binding, as
                        // the first and the third argument.
                        val constraintLayout = view as ConstraintLayout
                        id = R.id.ic_back
                        val icBack = ViewLookup.findChild(R.id.ic_back, view) as AppCompatImageView?
                        if (icBack != null) {
                            id = R.id.rv_currency
                            val rvCurrency = ViewLookup.findChild(R.id.rv_currency, view) as RecyclerView?
                            if (rvCurrency != null) {
                                id = R.id.rv_info
                                val rvInfo = ViewLookup.findChild(R.id.rv_info, view) as RecyclerView?
                                if (rvInfo != null) {
                                    id = R.id.tv_title
                                    // The title view must exist for the binding to be built, but
                                    // it is not stored in the binding.
                                    if ((ViewLookup.findChild(R.id.tv_title, view) as AppCompatTextView?) != null) {
                                        id = R.id.view_loader
                                        val viewLoader = ViewLookup.findChild(R.id.view_loader, view) as ProgressBar?
                                        if (viewLoader != null) {
                                            return FragmentCardRequisiteBinding(
                                                constraintLayout, btnWebSite, constraintLayout,
                                                icBack, rvCurrency, rvInfo, viewLoader
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // id always holds the last view checked. For example, a missing rv_info
                    // reports the resource name of rv_info, in the form package:id/rv_info.
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
    }

    val binding: FragmentCardRequisiteBinding by viewBinding(BINDING_FACTORY)
    /**
     * The view model is stored in this fragment's own ViewModelStore, but it is created by the
     * activity's default factory.
     */
    val viewModel: CardRequisiteViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    var infoAdapter: CardRequisiteInfoAdapter? = null
    var currencyAdapter: CurrencyAdapter? = null

    override fun initViews(view: View) {
        // Both adapters are created and attached before the observers that feed them are
        // registered.
        currencyAdapter = CurrencyAdapter()
        binding.rvCurrency.adapter = currencyAdapter
        infoAdapter = CardRequisiteInfoAdapter()
        binding.rvInfo.adapter = infoAdapter
        // The website button and the currency list share one flag: both are visible when it is
        // true, and both are GONE otherwise, so they take no space.
        binding.btnWebSite.visibility = if (viewModel.hasMastercardBrand) View.VISIBLE else View.GONE
        binding.rvCurrency.visibility = if (viewModel.hasMastercardBrand) View.VISIBLE else View.GONE

        binding.btnWebSite.setOnClickListener(CardRequisiteClickAction(this, 5))

        binding.icBack.setOnClickListener(CardRequisiteClickAction(this, 9))

        // infoAdapter is a nullable var, so the listener is set through ?. even right after
        // assignment.
        infoAdapter?.copyListener = RequisiteCopyListener(this)

        // These observers are tied to viewLifecycleOwner, so they stop with the view, just as the
        // adapters are cleared in onDestroyView.
        viewModel.requisite.observe(viewLifecycleOwner, RequisiteObserver(this))

        viewModel.title.observe(viewLifecycleOwner, TitleObserver(this))

        viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))

        // Mark loading and start fetching the requisites in the view model's scope
        val model = viewModel
        model.loadingState.update(true)
        launchCoroutine(coroutineScopeOf(model), null, null, RequisiteLoadTask(model, null), 3)
    }

    override fun onDestroyView() {
        // Both adapters are cleared before super so the fragment keeps no adapter tied to the
        // destroyed view.
        infoAdapter = null
        currencyAdapter = null
        super.onDestroyView()
    }
}
