package uz.gallenex.legacy.card.api.models

import uz.gallenex.legacy.card.api.base.AbstractCard

/**
 * Abstract interface UzCard model.
 *
 */
interface AbstractUzCard : AbstractCard
