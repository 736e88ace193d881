/*
 * Serves installment data in two ways: it passes loan requests straight to InstallmentApi,
 * wrapping plain pan, transaction id and term arguments into request objects, and it picks an
 * installment card from the card repository. The card lookup forces a reload, filters the first
 * loaded card list and returns the match inside a Result.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard

internal class InstallmentRepositoryImpl(
    private val installmentApi: InstallmentApi,
    private val cardManager: CardRepository
) : InstallmentRepository {

    private suspend fun findInstallmentCard(): AnorInstallmentCard? {
        // forceReload asks the repository to refresh; null states are skipped, so first() suspends
        // until a loaded state arrives and uses only that one snapshot.
        val cards: List<AbstractCard> = cardManager.getCardsState(forceReload = true)
            .filterNotNull()
            .map { it.cards }
            .first()
        // Keeps UZS cards of UzCard, Humo or MasterCard type, then only AnorInstallmentCard
        // instances, and returns the first unblocked one, or null when none match.
        return cards.filter { card ->
            card.amount.currency.code == Currency.UZS.code
                    && (card is AbstractUzCard || card is AbstractHumoCard || card is AbstractMasterCard)
        }.filterIsInstance<AnorInstallmentCard>()
            .firstOrNull { !it.isBlocked }
    }

    /**
     * Any exception from the lookup becomes a failed Result, while a missing card is a success
     * holding null.
     */
    suspend fun getInstallmentCards(): Result<AnorInstallmentCard?> = runCatching {
        coroutineScope {
            async { findInstallmentCard() }.await()
        }
    }

    override suspend fun getInstallmentGraph(request: InstallmentGraphRequest): Result<InstallmentGraphResponse> {
        return installmentApi.getInstallmentGraph(request)
    }

    override suspend fun getInstallmentLimits(pan: String): Result<InstallmentLimitsResponse2> {
        return installmentApi.getInstallmentLimits(InstallmentLimitsRequest(pan))
    }

    override suspend fun getTakenInstallment(transId: String): Result<TakenInstallmentResponse> {
        return installmentApi.getTakenInstallment(TakenInstallmentRequest(transId))
    }

    override suspend fun setDefaultInstallmentTerm(pan: String, period: Int): Result<Any> {
        return installmentApi.setDefaultInstallmentTerm(DefaultTermRequest(pan, period))
    }

}
