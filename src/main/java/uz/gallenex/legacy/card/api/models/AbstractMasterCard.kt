package uz.gallenex.legacy.card.api.models

import uz.gallenex.legacy.card.api.base.AbstractCard

/**
 * Abstract representation of master cards.
 */
interface AbstractMasterCard : AbstractCard
