/*
 * Invoice list screen backed by a paging adapter. The view binding is built lazily on first read
 * by looking up four child views, and it throws with the resource name of the first one missing.
 * onViewCreated wires the adapter, its click callback, its load-state listener and the retry
 * button. It then collects the view model's paging stream for as long as the view lifecycle lasts.
 * getLocalStorage wraps the default shared preferences.
 */
package uz.myid.android.sdk

import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.ui.main.fragments.notifications.invoices.InvoicesViewModel
import uz.anormobile.retail.R

class InvoicesFragment : BaseFragment5(R.layout.main_invoices) {
    private val viewModel by viewModels<InvoicesViewModel>()
    /**
     * requireView makes the first read valid only after the view exists; lazy then caches the
     * result for this fragment instance.
     */
    private val binding: MainInvoicesBinding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        // Tracks the view being looked up so a missing one can be reported by its resource name
        var missingId = R.id.empty_list_content
        // The lookups are nested, so each one runs only if the previous view was found, and
        // missingId always names the first failure.
        val emptyListContent = ViewLookup.findChildViewById(R.id.empty_list_content, view) as FrameLayout?
        if (emptyListContent != null) {
            missingId = R.id.prograssBar
            val progressBar = ViewLookup.findChildViewById(R.id.prograssBar, view) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewLookup.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.retry_button
                    val retryButton = ViewLookup.findChildViewById(R.id.retry_button, view) as Button?
                    if (retryButton != null) {
                        // The root view is cast to LinearLayoutCompat; a different root type would
                        // throw ClassCastException here.
                        return@viewBinding MainInvoicesBinding(
                            view as LinearLayoutCompat,
                            emptyListContent,
                            progressBar,
                            recyclerView,
                            retryButton
                        )
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form, so the message reads, for example,
        // "...:id/retry_button".
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View) {
        val invoicesAdapter = InvoicesAdapter()
        // The callback receives this fragment, which gives it access to the binding and to
        // getLocalStorage.
        invoicesAdapter.setOnInvoiceClick(InvoiceCodeCallback(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The listener is given both this fragment and the adapter.
        invoicesAdapter.addLoadStateListener(LoadStateBinder2(this, invoicesAdapter))
        binding.recyclerView.adapter = invoicesAdapter

        // lazyState is read through value, and each paging emission is passed to submitData in
        // order. launchIn on the view lifecycle scope cancels the collection when the view is
        // destroyed.
        viewModel.lazyState.value
            .onEach(invoicesAdapter::submitData)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.retryButton.setOnClickListener { invoicesAdapter.retry() }
    }

    /**
     * Reading this triggers the lazy binding, so the same requireView precondition applies.
     */
    fun getBinding20(): MainInvoicesBinding = binding

    /** The app's default shared preferences, where a pending invoice code is kept. */
    fun getLocalStorage(): PreferencesHolder = PreferencesHolder().apply {
        // Each call builds a new holder around the same default preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle.
         */
        fun newInstance() = InvoicesFragment()
    }
}

/** The fragment's own view binding, built from the fragment (its lookups need the fragment's view). */
private fun <T : ViewBinding> Fragment.viewBinding(bind: (Fragment) -> T): Lazy<T> = lazy { bind(this) }

/** The invoice list is an ordinary screen of the app's base fragment. */
typealias BaseFragment5 = BaseFragment
