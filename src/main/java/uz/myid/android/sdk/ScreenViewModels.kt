package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/**
 * The view models that the main screen's pages create with their default factory, made from the
 * app graph as Hilt's view-model map would make them (BaseMainFragment hands its pages the
 * activity's Hilt factory).
 */
object ScreenViewModels {
    fun providers(graph: AppGraph, handle: SavedStateHandle = SavedStateHandle()): Map<Class<*>, Provider<ViewModel>> = with(graph) {
        mapOf(
            HomeViewModel::class.java to Provider<ViewModel> {
                HomeViewModel(
                    monitoringRepository, HomeRepository(mainApi, errorMapper), FQ3 { WalletsManager(mainRepository) },
                    CurrencyRatesRepository(retrofit.create(CurrencyApi::class.java), errorMapper), session, preferences,
                    mainRepository, featureConfig,
                )
            },
        ) + homeTabViewModels(graph) + cardsTabViewModels(graph, handle) + servicesTabViewModels(graph) +
            paymentsTabViewModels(graph, handle) + profileViewModels(graph) +
            insuranceViewModels(graph, handle) + intlViewModels(graph, handle)
    }
}
