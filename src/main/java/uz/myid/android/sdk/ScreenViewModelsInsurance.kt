package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel
import javax.inject.Provider
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the insurance (OSAGO) screens, over the insurance service's repository (see ScreenViewModels). */
internal fun insuranceViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    val repository: InsuranceRepository = InsuranceRepositoryImpl(retrofit.create(InsuranceApi::class.java))
    mapOf(
        OsagoViewModel::class.java to Provider<ViewModel> {
            OsagoViewModel(
                PaymentStatusUseCase(repository, StatusMapper()),
                object : LastRecipientsUseCase {
                    override suspend fun invoke(page: Int, size: Int) = repository.lastRecipient(page, size)
                },
            )
        },
    )
}
