/*
 * Binds the installment terms screen to its store and forwards the user's taps to it as
 * SettingsEvent values. The store is built on first use with the flow's product API, the flow's
 * router, the product id from the arguments and the flow's settings. On each state, the table and
 * banner binders are fed first. Then the banner text is set, the next button is enabled only when
 * continuationState is true, and the shimmer, error or content view is shown according to
 * requestState.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.terms.args.InstallmentTermsArgs

/**
 * The installment's terms, the flow's first screen for a user without an application (written: no file
 * holds it; its binders, listeners and dispatcher cases call getState(), nonClientDialog and
 * nonResidentDialog). Over TableScreenBinding: the product's banner and terms, the agreement, back and on
 * to adding a card.
 */
class InstallmentTermsFragment : BaseFragment4(R.layout.installment_terms_fragment) {

    var nonClientDialog: Dialog? = null

    var nonResidentDialog: Dialog? = null

    /**
     * Same lazy factory pattern as the other flow screens: deps.settings becomes the store's
     * language source, which chooses the language of the banner title and table rows.
     */
    private val store: InstallmentTermsStore by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Throws NoSuchElementException unless some ancestor fragment is an
                // InstallmentFlowFragment.
                val flow = generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<InstallmentFlowFragment>().first()
                val args = requireArguments().requireParcelable<InstallmentTermsArgs>()
                val deps = flow.component.dependencies
                // args.value takes the productId slot, the store's third constructor parameter.
                return InstallmentTermsStore(deps.router.create(InstallmentApi2::class.java), flow.component.router, args.value, deps.settings) as T
            }
        })[InstallmentTermsStore::class.java]
    }

    /**
     * Returns the same store the view binds to, creating it if this is the first access.
     */
    fun getState(): InstallmentTermsStore = store

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! turns a missing view id into an immediate NullPointerException.
        fun <T : View> find(id: Int): T = view.findViewById<T>(id)!!
        // The arguments must follow TableScreenBinding's constructor order, and the layout root
        // must be a ConstraintLayout or the cast throws.
        val binding = TableScreenBinding(
            view as ConstraintLayout, find(R.id.banner), find(R.id.backButton),
            find(R.id.loadingStatus), find(R.id.scrollView), find(R.id.nextButton),
            find(R.id.pageHeader), find(R.id.choiceItem), find(R.id.contentLayout),
            find(R.id.imageView), find(R.id.tvErrorHeader), find(R.id.tvErrorText),
            find(R.id.shimmerLayout), find(R.id.table),
        )
        binding.choiceItem.setText(R.string.installment_terms_agree)
        // The checkbox value reaches the store as BooleanChanged, which also sets
        // continuationState, and that value enables the next button below.
        binding.choiceItem.setOnCheckedChangeListener { store.accept(SettingsEvent.BooleanChanged(it)) }
        binding.backButton.setOnClickListener { store.accept(SettingsEvent.ExitInstallmentTermsScreen) }
        // Next can only be tapped once the agreement is ticked, because continuationState starts
        // false.
        binding.nextButton.setOnClickListener { store.accept(SettingsEvent.OpenAddCardScreen) }
        val tableBinder = TableBinder(binding.table)
        val bannerImageBinder = BannerImageBinder(binding)
        store.state.bindTo(viewLifecycleOwner) { state ->
            tableBinder.accept(state)
            bannerImageBinder.accept(state)
            // A null bannerText skips the setter and leaves whatever text the banner already had.
            state.bannerText?.let { binding.banner.setText(it) }
            binding.nextButton.isEnabled = state.continuationState
            // Loading shows the shimmer, Error shows loadingStatus, and Idle shows the scrolling
            // content.
            binding.shimmerLayout.isVisible = state.requestState == InstallmentTermsState.RequestState.Loading
            binding.loadingStatus.isVisible = state.requestState == InstallmentTermsState.RequestState.Error
            binding.scrollView.isVisible = state.requestState == InstallmentTermsState.RequestState.Idle
        }
    }
}
