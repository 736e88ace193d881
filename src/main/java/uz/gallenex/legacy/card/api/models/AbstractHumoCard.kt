package uz.gallenex.legacy.card.api.models

import uz.gallenex.legacy.card.api.base.AbstractCard

/**
 * Abstract representation of humo cards.
 */
interface AbstractHumoCard : AbstractCard
