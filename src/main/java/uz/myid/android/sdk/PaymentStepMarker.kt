package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethod

/**
 * The history filter's cards and wallets ([PaymentMethodRepositoryImpl]).
 */
interface PaymentStepMarker {
    suspend fun getPaymentMethods(): Result<List<PaymentMethod>>
}
