/*
 * Handles a fresh card list for the home screen. It stops the refresh spinner, filters the cards
 * through the view model, decides how identification observation starts, and hands up to two
 * displayable cards to the banner adapter. It is a function reference bound to a HomeFragment
 * receiver, so each step reads and writes that fragment's state.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardListUpdateHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, sig: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, sig, flags), Function1<List<Card>, Unit> {
    override fun invoke(cards: List<Card>) {
        val homeFragment = receiver as HomeFragment
        val binding = homeFragment.binding
        binding.swipeRefresh.isRefreshing = false
        // The balance is hidden exactly when the incoming list is empty, checked before filtering.
        homeFragment.hideBalance.set(cards.isEmpty())
        homeFragment.viewModel().resetState()
        val allowedCards = homeFragment.viewModel().filterCards(cards)
        for (card in allowedCards) {
            if (!PanUtils.isSpecialFullNumber(card.bin)) {
                val statusCode = card.statusCode
                val brand = card.cardBrand ?: ""
                val status = card.status ?: ""
                // The status check result is not used here.
                if (brand == "UZCARD") {
                    status == "VALID"
                } else if (brand == "HUMO") {
                    statusCode == "209"
                }
            }
            val binStr = card.bin
            // Any card whose bin passes this prefix check marks the user as a client and stores
            // its token. With several such cards, the last one's token is kept.
            if (binStr != null && PanUtils.isPrefix98606004(binStr)) {
                homeFragment.isClientUser = true
                homeFragment.triaToken = card.token
            }
            val binOnly = card.bin
            if (binOnly != null) {
                StringUtils.startsWith(binOnly, "55553661", false)
            }
        }
        // For a non-client whose identification is not skipped, observation starts with false only
        // if the role is not-client or at least one card arrived. Otherwise it starts with the
        // client flag.
        if (!homeFragment.isClientUser && !homeFragment.viewModel().skipIdentification) {
            val role = homeFragment.viewModel().role.getValue()
            val notClientRole = ClientProfile.Role.ROLE_NOT_CLIENT
            if (role != notClientRole && !cards.isEmpty()) {
                homeFragment.observeIdentificationState(false)
            } else if (homeFragment.viewModel().role.getValue() == notClientRole) {
                homeFragment.observeIdentificationState(false)
            }
        } else {
            homeFragment.observeIdentificationState(homeFragment.isClientUser)
        }
        // Cards hidden by token are dropped and at most two are kept. The size check only blocks
        // additions, so the loop still scans every card.
        val displayCards = ArrayList<Any>()
        for (card in allowedCards) {
            if (!homeFragment.viewModel().hiddenCardTokens.contains(card.token)) {
                if (displayCards.size < 2) {
                    val statusCode = card.statusCode
                    val brand = card.cardBrand ?: ""
                    val status = card.status ?: ""
                    var skipCard = false
                    // UZCARD shows only with status VALID and HUMO is hidden for status code 209.
                    // Other brands, including a null brand read as empty, always pass.
                    if (brand == "UZCARD") {
                        if (status != "VALID") {
                            skipCard = true
                        }
                    } else if (brand == "HUMO" && statusCode == "209") {
                        skipCard = true
                    }
                    if (!skipCard) {
                        displayCards.add(card)
                    }
                }
            }
        }
        // The add-card tile depends on the size of the unfiltered list, not on how many cards are
        // displayed.
        if ((AppContainer.holder.get().featureFlags().get(Preconditions2.addCardItemFlag) as BooleanFlag).enabled && cards.size == 1) {
            displayCards.add(CardListAdapter2.AddCardItem)
        }
        homeFragment.bannerAdapter?.j(displayCards)
    }
}
