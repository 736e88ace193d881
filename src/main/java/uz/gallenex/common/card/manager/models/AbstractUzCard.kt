/*
 * Marks a card as UzCard; adds no members beyond AbstractCard.
 */
package uz.gallenex.common.card.manager.models

import uz.gallenex.common.card.manager.base.AbstractCard

interface AbstractUzCard : AbstractCard
