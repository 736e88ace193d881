/*
 * Runs a search screen whose state lives in a store obtained from a component built from the
 * fragment arguments. User input and lifecycle signals go into the store as screen events. Its
 * output comes back through two flows tied to the view lifecycle. One flow carries one-off events:
 * search labels go to a RecipientListener, and navigation events show or hide the keyboard. The
 * other flow carries models, which a shared observer list passes to a list binder and a state
 * binder.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.payments.search.args.PaymentSearchArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.ModelObserverList4 as ModelObserverList
import uz.myid.android.sdk.PaymentsSearchLabel as SearchState
import uz.myid.android.sdk.PaymentsSearchListBinder as ListBinder
import uz.myid.android.sdk.PaymentsSearchScreenComponent as PaymentSearchComponent
import uz.myid.android.sdk.PaymentsSearchStateBinder as SearchStateBinder
import uz.myid.android.sdk.PaymentsSearchStateView as SearchStateView
import uz.myid.android.sdk.PaymentsSearchStore as ExecutorContract

open class PaymentsSearchFragment : BaseFragment(R.layout.payments_search_fragment) {

    private val component: PaymentSearchComponent by bindDeps {
        // Fails fast if the arguments lack a PaymentSearchArgs stored under its class name as the
        // key.
        val args = requireNotNull(
            requireArguments().getParcelableCompat<PaymentSearchArgs>(PaymentSearchArgs::class.java.name)
        )
        PaymentSearchComponent.create(args, findDeps<PaymentSearchDeps>())
    }

    val store: ExecutorContract by bindStore(Lifecycle.State.RESUMED) { component.store() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every signal from the dismiss listener asks the store to refresh.
        createDismissListener().observe(this) {
            store.accept(ScreenEvent.Refresh)
        }
    }

    override fun onDestroy() {
        // Analytics is released before the superclass tears down.
        Analytics.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each resume records the screen directly and also through the store.
        Analytics.trackScreen(ScreenName.SEARCH)
        store.accept(ScreenEvent.TrackScreenView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SearchScreenBinding.bind(view)
        // Only clicked items of type RecipientListItem2 reach the store; any other item type is
        // ignored.
        val listBinder = MerchantListBinder(binding.rv) { item ->
            (item as? RecipientListItem2)?.let { store.accept(ScreenEvent.ItemSelected(it)) }
        }
        val stateView = SearchStateView(binding)

        // Both binders are registered before the model flow is bound at the end, so every rendered
        // model reaches each of them.
        val holder = ModelObserverList()
        holder.listeners += ListBinder(listBinder)
        holder.listeners += SearchStateBinder(stateView)

        // Pads the root by the status bar inset so the content starts below the status bar.
        binding.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Sends the full current text after every edit, not just the change.
                store.accept(ScreenEvent.SearchQueryChanged(s.toString()))
            }

        })

        binding.imgBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.ivClear.setOnClickListener {
            // Goes through the text watcher, so the store receives an empty query.
            binding.etSearch.setText("")
        }

        store.toFlow()
            .map { it.toUiEvent() }
            .bindTo(viewLifecycleOwner) { event ->
                when (event) {
                    is SearchState -> when (event) {
                        // The safe cast drops labels silently when this fragment, or a subclass of
                        // it, does not implement RecipientListener.
                        SearchState.Dismiss -> (this@PaymentsSearchFragment as? RecipientListener)?.onDismiss()
                        is SearchState.RecipientSelected -> (this@PaymentsSearchFragment as? RecipientListener)
                            ?.onRecipientSelected(event.recipient, event.note)
                    }

                    is NavigationEvent -> when (event) {
                        // Deferred until the main thread is idle
                        NavigationEvent.Opened -> if (Build.VERSION.SDK_INT >= 23) {
                            // Waits until the main queue has no pending work, then runs once,
                            // because returning false removes the handler. Reading the queue from
                            // Looper needs API 23, so older devices skip keyboard handling.
                            Looper.getMainLooper().queue.addIdleHandler {
                                binding.etSearch.requestFocus()
                                requireContext().getSystemService(InputMethodManager::class.java)
                                    ?.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
                                false
                            }
                        }

                        NavigationEvent.Closed -> if (Build.VERSION.SDK_INT >= 23) {
                            Looper.getMainLooper().queue.addIdleHandler {
                                requireContext().getSystemService(InputMethodManager::class.java)
                                    ?.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                                false
                            }
                        }
                    }

                    else -> Unit
                }
            }

        // Each model from the ticker flow is passed to the holder, which hands it to both binders.
        store
            .toTickerFlow()
            .bindTo(viewLifecycleOwner, holder::render)
    }
}
