package uz.gallenex.legacy.moneysend.presenter.screens.main

import uz.gallenex.legacy.card.api.base.AbstractCard

// Written from MainViewModel's call: no file holds it.

/** The cards in sums, the ones money send sends from. */
fun List<AbstractCard>.filterSelfCards(): List<AbstractCard> = filter { it.currency == "UZS" }
