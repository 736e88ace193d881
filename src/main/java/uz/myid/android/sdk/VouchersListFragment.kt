/*
 * Hosts the vouchers list screen. It lazily builds a component from the fragment arguments and
 * from deps found on parent fragments or on itself, and takes its store from that component.
 * Clicks, resumes and dismiss results are sent to the store as intents. The store's effect flow is
 * mapped to screen actions handled by the component's view model, and its ticker flow goes to a
 * renderer that feeds the adapter. Both flows are bound to the view lifecycle owner, so collection
 * follows the view rather than the fragment.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs
import uz.anormobile.retail.R

class VouchersListFragment : BaseFragment(R.layout.amirsoy_vouchers_list_fragment) {

    /**
     * The block runs on first read of value; its receiver, captured as scope, is what findDeps
     * receives when the deps are looked up.
     */
    private val presenterLazy = ComponentLazy<VouchersListComponent>(
        this,
        VouchersListComponent::class.java.name,
    ) {
        val scope = this
        val fragment: Fragment = this@VouchersListFragment
        val bundle = fragment.requireArguments()
        val key = AmirsoyVouchersListArgs::class.java.name
        // API 33 and later use the typed getParcelable, older versions the deprecated form; a
        // missing argument makes requireNotNull throw.
        val args = requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, AmirsoyVouchersListArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<AmirsoyVouchersListArgs>(key)
            }
        )

        // Takes a deps object directly, or asks a container for VouchersListDeps; anything else
        // yields null, so the caller moves on to the next candidate.
        fun resolve(candidate: Deps?): VouchersListDeps? = when (candidate) {
            is VouchersListDeps -> candidate
            is DepsContainer -> {
                val found = candidate.findDeps(scope, VouchersListDeps::class.java)
                // A container that returns some other deps type fails at once instead of being
                // skipped.
                if (found != null && found !is VouchersListDeps) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${VouchersListDeps::class.java.name}, received: ${found.javaClass.name}"
                    )
                }
                found as? VouchersListDeps
            }
            else -> null
        }

        // The parents are asked first, the fragment itself only when none of them provides the deps.
        val deps = fragment.parentDeps().firstNotNullOfOrNull { resolve(it) }
            ?: resolve(fragment as? Deps)
            ?: throw IllegalStateException("${VouchersListDeps::class.java} can not be provided from the parent")

        VouchersListComponentImpl(
            deps = deps,
            args = args,
        )
    }

    /**
     * Reading the store forces presenterLazy to build the component if that has not happened yet.
     */
    private val storeHolder = StoreHolder(this, VouchersListStore::class.java.name, Lifecycle.State.CREATED) {
        presenterLazy.value.store
    }

    val store: VouchersListStore
        get() = storeHolder.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dismiss results are observed with the fragment as owner, not the view.
        createDismissListener().observe(this, ::onNavResult)
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so each return to this screen is tracked again.
        store.accept(SkiOrdersIntent.TrackScreenView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = VouchersListBinding.bind(view)

        // Retry and load-more both send ReloadVouchers; a selected payment passes only its id.
        val adapter = VouchersAdapter(
            recyclerView = binding.rvVouchers,
            onPaymentSelected = {
                store.accept(SkiOrdersIntent.CardSelected(it.id))
            },
            onRetryClick = {
                store.accept(SkiOrdersIntent.ReloadVouchers)
            },
            onLoadMoreClick = {
                store.accept(SkiOrdersIntent.ReloadVouchers)
            },
        )

        binding.pageHeader.setOnNavigationButtonClickListener {
            store.accept(SkiOrdersIntent.OnBackPressed)
        }

        binding.pageHeader.setOnActionIconButtonClickListener {
            store.accept(SkiOrdersIntent.OnAddButtonClick)
        }

        val renderer = VouchersListRenderer()
        // Adding this listener links the renderer's output to the adapter.
        renderer.renderers.add(VouchersListItemsListener(adapter))

        // Each UI effect maps to exactly one screen action; for example, VoucherDetails keeps its
        // args and becomes SkiPassAction.VoucherDetails.
        store.asFlow()
            .map {
                when (it) {
                    VouchersUiEffect.Exit -> SkiPassAction.Exit
                    is VouchersUiEffect.AddSkiPassCard -> SkiPassAction.AddSkiPassCard(it.args)
                    VouchersUiEffect.ShowActionsDialog -> SkiPassAction.ShowActionsDialog
                    is VouchersUiEffect.IssueVoucher -> SkiPassAction.IssueVoucher(it.args)
                    is VouchersUiEffect.VoucherDetails -> SkiPassAction.VoucherDetails(it.args)
                }
            }
            .bindTo(viewLifecycleOwner, ::onEffect)

        // Ticker emissions from the store go straight to the renderer.
        store.asTickerFlow()
            .bindTo(viewLifecycleOwner, renderer::render)
    }

    private fun onNavResult(result: NavResult) {
        // Any dismiss result is handled the same way as a back press.
        if (result is BaseFragment.DismissResult) {
            store.accept(SkiOrdersIntent.OnBackPressed)
        }
    }

    /**
     * Each action calls the matching view model method on the component, which must already exist
     * because the store came from it.
     */
    private fun onEffect(effect: SkiPassAction) {
        when (effect) {
            SkiPassAction.Exit -> presenterLazy.value.viewModel.exit()

            is SkiPassAction.AddSkiPassCard -> {
                // Adding a card and showing the actions dialog also return results that are
                // observed with handlers bound to this fragment.
                presenterLazy.value.viewModel.addSkiPassCard(effect.args)
                    .observe(this, ViewEventHandler(this))
            }

            SkiPassAction.ShowActionsDialog -> {
                presenterLazy.value.viewModel.showActionsDialog()
                    .observe(this, ActionsDialogResultObserver(this))
            }

            is SkiPassAction.IssueVoucher -> {
                presenterLazy.value.viewModel.issueVoucher(effect.args)
            }

            is SkiPassAction.VoucherDetails -> {
                presenterLazy.value.viewModel.showVoucherDetails(effect.args)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
