/*
 * Screen for choosing which shortcut actions appear on the home screen, shown in two horizontal
 * grids: actions already on home, and the rest. Both grids are rebuilt from the activity-scoped
 * MainViewModel's action list whenever it changes. Tapping an item in either grid logs an
 * analytics event, edits that same list in place, saves it to TinyDB under "HOME_ACTIONS" and
 * reassigns it to the LiveData, which fires the rebuild. When the dynamic-widgets feature flag is
 * off, the Humo Pay action is always shown on home and never offered as available.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainViewModel

class HomeActionsSettingsFragment : BaseMainFragment(R.layout.home_actions_settings),
    HomeActionsAdapter.ActionRemoveListener,
    ActionListAdapter.OnActionEditListener {

    /**
     * Read once when the fragment is created; a flag change takes effect only on a new instance.
     */
    val featureEnabled =
        AppContainer.getContainer().featureFlags().getFeature(EnableTezDynamicWidgets).value

    lateinit var binding: HomeActionsSettingsBinding

    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Taken from the "flow" argument in initViews (empty if absent) and sent with every add and
     * remove analytics event.
     */
    var flow: String = ""

    override fun onActionClick(name: String) {
        AppContainer.getContainer().analytics().track(
            WidgetAddClickEvent(
                flow,
                name
            )
        )
        // If the list is not loaded yet nothing is saved or changed; otherwise the same list
        // object is saved and set back so observers run again.
        val actionKeys = viewModel.actionKeys.value
        actionKeys?.add(name)
        actionKeys?.let {
            viewModel.homeActionsStore.save("HOME_ACTIONS", it)
            viewModel.actionKeys.value = it
        }
    }

    override fun onActionRemove(name: String) {
        AppContainer.getContainer().analytics().track(
            WidgetRemoveClickEvent(
                flow,
                name
            )
        )
        val actionKeys = viewModel.actionKeys.value
        actionKeys?.remove(name)
        actionKeys?.let {
            viewModel.homeActionsStore.save("HOME_ACTIONS", it)
            viewModel.actionKeys.value = it
        }
    }

    override fun initViews(view: View) {
        Logger.logInfo("onViewDidCreate")
        flow = arguments?.getString("flow").orEmpty()
        binding = HomeActionsSettingsBinding.bind(view)
        binding.imageViewBack.setOnClickListener { findNavController().popBackStack() }

        // Four rows each, scrolling sideways.
        binding.recyclerViewHome.layoutManager =
            GridLayoutManager(requireContext(), 4, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerViewAvailable.layoutManager =
            GridLayoutManager(requireContext(), 4, GridLayoutManager.HORIZONTAL, false)

        viewModel.actionKeys.observe(viewLifecycleOwner, vl@{
            if (it == null)
                return@vl

            val updatedActionKeys = mutableListOf<String>()
            val availableActionKeys = mutableListOf<String>()
            // Example with the flag off and stored [ACTION_QR, ACTION_P2P]: home shows
            // ACTION_HUMO_PAY, ACTION_P2P, ACTION_QR, and the other 11 keys go to available.
            if (!featureEnabled) {
                updatedActionKeys.add(HUMO_PAY_ALIAS)
            }

            // Both lists follow the order of actionKeys, not the order the user added actions;
            // stored keys missing from actionKeys are not shown.
            HomeActionsSettingsFragment.actionKeys.forEach { action ->
                if (!featureEnabled && action == HUMO_PAY_ALIAS) return@forEach
                when (action) {
                    in it -> updatedActionKeys.add(action)
                    else -> availableActionKeys.add(action)
                }
            }

            binding.recyclerViewHome.adapter = HomeActionsAdapter(
                updatedActionKeys,
                this
            )

            // The available list adds an action; the home list removes one.
            binding.recyclerViewAvailable.adapter = ActionListAdapter(
                ArrayList(availableActionKeys),
                this
            )
        })
    }

    companion object {
        const val HUMO_PAY_ALIAS = "ACTION_HUMO_PAY"

        /**
         * The full set and display order of actions; the observer walks it to split keys between
         * the two grids.
         */
        @JvmField
        val actionKeys = arrayListOf<String>(
            "ACTION_P2P",
            "ACTION_CARDS",
            "ACTION_MY_PHONE",
            "ACTION_ANOR_GO",
            "ACTION_INSTALLMENT_TRANSFER",
            "ACTION_QR",
            "ACTION_CROSS_CONVERSION",
            "ACTION_EXCHANGE_MONEY",
            "ACTION_REQUISITE",
            "ACTION_REQUEST_MONEY",
            "ACTION_HUMO_REPAY_INSTALLMENT",
            "ACTION_REPAY_CREDIT",
            "ACTION_INTERNATIONAL",
            "ACTION_HUMO_PAY"
        )
    }
}

/** The home actions that MainViewModel loads from TinyDB ("HOME_ACTIONS"), as this screen reads them. */
@Suppress("UNCHECKED_CAST")
private val MainViewModel.actionKeys get() = homeActions as MutableLiveData<ArrayList<String>>

private val MainViewModel.homeActionsStore get() = tinyDB

private fun TinyDB.save(key: String, list: ArrayList<String>) = putListString(key, list)
