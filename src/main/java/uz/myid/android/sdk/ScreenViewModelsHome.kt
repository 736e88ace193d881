/*
 * Builds, for one graph, the map from each home-tab view-model class to its provider. Every call
 * of a provider constructs a new view model, with repositories built from the graph's network
 * client, preferences and error mapper.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.gallenex.retail.ui.main.fragments.notifications.invoices.widget.WidgetViewModel
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.HomesListFragmentVMImpl
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the main screen's home tab (see ScreenViewModels). */
internal fun homeTabViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    mapOf(
        HomesListFragmentVMImpl::class.java to Provider<ViewModel> {
            // A new HomeItemRepository and a new TinyDB are made for each view model, so no two
            // instances share them.
            HomesListFragmentVMImpl(itemRepository(), TinyDB(context), preferences, MyHomeChangeNotifier)
        },
        WidgetViewModel::class.java to Provider<ViewModel> {
            WidgetViewModel(MerchantRepositoryImpl(retrofit.create(InvoiceApi::class.java)), preferences)
        },
    )
}

/** The homes' repository, on the graph's network layer. */
private fun AppGraph.itemRepository(): ItemRepository =
    HomeItemRepository(retrofit.create(HomeItemsApi::class.java), errorMapper)
