/*
 * Turns each AmountViewAction from a flow into UI work on the given AmountInputFragment: exit
 * presses back, an error opens the transaction screen, and a status opens the transaction flow.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class AmountEventHandler(
    private val fragment: AmountInputFragment
) : FlowCollector<AmountViewAction> {

    override suspend fun emit(state: AmountViewAction) = with(fragment) {
        when (state) {
            AmountViewAction.ExitAction -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            is AmountViewAction.ShowErrorAction -> {
                deps.navigator.openTransactionScreen(state.error)
            }
            is AmountViewAction.ShowStatusAction -> {
                val host = FragmentHost(viewLifecycleOwner, requireActivity().supportFragmentManager)
                val response = deps.navigator.openTransactionFlow(host)
                // The flow's response is loaded against the view lifecycle, so its results reach
                // ResultEventMapper only while this fragment's view exists.
                response.load(viewLifecycleOwner, ResultEventMapper(fragment = fragment))
            }
        }
    }
}
