package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * The client's installment cards: the cards of the main repository whose product type is
 * "INSTALLMENT" (the type the card screens tell installment cards by).
 */
class InstallmentCardManager(private val repository: MainRepository) {

    suspend fun installmentCards(): Result<List<Card>> =
        repository.getCards().map { cards -> cards.filter { it.productType == "INSTALLMENT" } }
}
