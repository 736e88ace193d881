/*
 * Publishes each mapped transport list to model.transportListLiveData, replacing the previous
 * value.
 */
package uz.gallenex.retail.ui.main

import uz.gallenex.legacy.card.api.models.transport.Atto

class TransportListConsumer(
    private val model: MainViewModel
) : suspend (List<Atto>) -> Unit {
    override suspend fun invoke(transportList: List<Atto>) {
        model.transportListLiveData.value = transportList
    }
}
