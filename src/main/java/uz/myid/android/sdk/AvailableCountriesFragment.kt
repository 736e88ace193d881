/*
 * Shows available countries from CountriesViewModel, with a progress layout while loading and an
 * error layout with a retry button. onViewCreated attaches the adapter, starts loading and
 * collects the view model's state in the view lifecycle scope. A RenderDispatcher passes each
 * state in turn to a progress renderer, a list renderer and an error renderer. Each one remembers
 * the last value it reacted to and touches views only when that value changes.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.moneysend.expect.model.Arguments
import uz.gallenex.legacy.moneysend.presenter.screens.countries.CountriesViewModel
import uz.gallenex.moneysend.presenter.databinding.FragmentAvailableCountriesBinding
import uz.anormobile.retail.R

internal class AvailableCountriesFragment : BaseFragment(R.layout.fragment_available_countries) {
    /**
     * Lazy, so requireActivity() runs only on first use from the back button, when the fragment is
     * attached.
     */
    val navigation by lazy { ActivityProvider(requireActivity()) }
    /**
     * Created once per fragment and reattached to each new RecyclerView, so it outlives view
     * recreation.
     */
    private val adapter = AvailableCountriesAdapter()

    private val binding by viewBinding(FragmentAvailableCountriesBinding::bind)
    private val viewModel by viewModels<CountriesViewModel>()

    /**
     * Toggles between the list and the error layout from the error flag, touching views only when
     * that flag changes from its last value; while loading both stay hidden.
     */
    class EmptyStateRenderer(private val binding: FragmentAvailableCountriesBinding) : StateObserver {
        // Null until the first state arrives, so the first render always applies.
        private var lastEmpty: Boolean? = null

        override fun render(model: Any) { model as CountryListState
            val empty = model.error
            if (lastEmpty == null || empty != lastEmpty) {
                lastEmpty = empty

                binding.linearLayout.isVisible = !empty && !model.loading
                binding.layoutErrorLoad.root.isVisible = empty && !model.loading
            }
        }
    }

    /**
     * Shows progress while loading and reacts only when the loading flag changes; for example,
     * loading true and then false with error set hides progress and shows the error layout.
     */
    class AvailabilityRenderer(private val binding: FragmentAvailableCountriesBinding) : StateObserver {
        private var lastAvailable: Boolean? = null

        override fun render(model: Any) { model as CountryListState
            val available = model.loading
            if (lastAvailable == null || available != lastAvailable) {
                lastAvailable = available

                binding.layoutProgress.root.isVisible = available
                binding.linearLayout.isVisible = !available && !model.error
                // Both content layouts hide when loading; when not, the error flag picks which
                // one stays visible.
                binding.layoutErrorLoad.root.isVisible = !available && model.error
            }
        }
    }

    /**
     * Calls renderers in the order they were added; since several write the same views, the last
     * one that reacts to a state decides their visibility.
     */
    class RenderDispatcher : RendererListBase<CountryListState>(), StateObserver {
        override fun render(model: Any) { model as CountryListState
            for (renderer in renderers) {
                renderer.render(model)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.adapter = adapter
            viewModel.load()

            layoutErrorLoad.repeatLoad.onClick { viewModel.load() }
            binding.apply {
                // Collection is cancelled with the view lifecycle scope, so renderers holding this
                // binding stop when the view is destroyed.
                viewModel.state.onEach(
                    RenderDispatcher().apply {
                        renderers.apply {
                            add(AvailabilityRenderer(binding))
                            add(object : StateObserver {
                                var lastCountries: List<Arguments.AvailableCountry>? = null

                                override fun render(model: Any) { model as CountryListState
                                    val newCountries = model.countryList
                                    // Keeps the previous list before the field is overwritten, so
                                    // the check below compares the old list against the new one.
                                    val lastCountries = lastCountries
                                    this.lastCountries = newCountries
                                    // Uses structural list equality, so re-emitting an equal list
                                    // with only the flags changed leaves the adapter untouched.
                                    if (lastCountries == null || newCountries != lastCountries) {
                                        adapter.setItems(newCountries)
                                        binding.linearLayout.isVisible = !model.loading && !model.error
                                        binding.layoutErrorLoad.root.isVisible = !model.loading && model.error
                                    }
                                }
                            })
                            add(EmptyStateRenderer(binding))
                        }
                    }::render
                )
                    .launchIn(viewLifecycleOwner.lifecycleScope)


                actionBack.onClick {
                    navigation.backScreen()
                }

            }
        }
    }
}
