/*
 * Shows an age list in a bottom sheet and returns the chosen item. A tap sends OpenRouteById to
 * the store, and the store's labels come back through toFlow. They are mapped to
 * TimestampedEventImpl effects, and onEffect hands the carried value to stateHolder and dismisses.
 * State updates from toTickerFlow go to AgeSelectorRenderer, whose ItemsBinder fills the list. The
 * component is built from the arguments first, and the store is taken from it.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.AgeSelectorEffect as Effect
import uz.myid.android.sdk.RouteEvent.OpenRouteById
import uz.myid.android.sdk.TimestampedEvent.TimestampedEventImpl

class AmirsoyAgeSelectorFragment : BaseBottomSheetFragment(R.layout.amirsoy_age_selector_fragment) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    // Component built from the fragment arguments and the dependencies provided by a parent
    private val depsHolder by bindDeps<AgeSelectorComponentApi> {
        // Throws if the arguments bundle or its parcelable is missing.
        val args: AmirsoyAgeSelectorArgs = requireNotNull(arguments?.compatGetParcelable())
        val deps = findDependencies<AgeSelectorDependencies>()
        AgeSelectorComponent(deps, args)
    }

    private val storeHolder = storeLazy<AgeSelectorStore>(Lifecycle.State.CREATED) {
        depsHolder.ageSelectorStore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AmirsoyAgeSelectorFragmentBinding.bind(view)
        val adapterHolder = AgesAdapterHolder(binding.recyclerView) {
            storeHolder.store.accept(OpenRouteById(it.id))
        }
        val renderer = AgeSelectorRenderer()
        renderer.binders.add(ItemsBinder(adapterHolder))

        bindTo(storeHolder.store.toFlow().map { it.toTimestampedEvent() }, viewLifecycleOwner, ::onEffect)
        bindTo(storeHolder.store.toTickerFlow(), viewLifecycleOwner, renderer::render)
    }

    private fun onEffect(effect: Effect) = when (effect) {
        is TimestampedEvent -> when (effect) {
            is TimestampedEventImpl -> {
                // The result is set before dismiss, so it is in place when the sheet closes.
                depsHolder.stateHolder.setResult(effect.timestamp)
                dismiss()
            }
        }
    }

}

/**
 * The label's id becomes the event's timestamp value.
 */
fun AgeSelectorLabel.toTimestampedEvent(): Effect = when (this) {
    is RouteLabel.Open -> TimestampedEventImpl(id)
}
