/*
 * Marks a card as Humo; adds no members beyond AbstractCard.
 */
package uz.gallenex.common.card.manager.models

import uz.gallenex.common.card.manager.base.AbstractCard

interface AbstractHumoCard : AbstractCard
