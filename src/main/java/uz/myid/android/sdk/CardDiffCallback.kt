/*
 * Tells DiffUtil how to compare cards: identity by key and contents by equals.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil
import uz.gallenex.legacy.card.api.base.AbstractCard

object CardDiffCallback : DiffUtil.ItemCallback<AbstractCard>() {

    override fun areContentsTheSame(oldItem: AbstractCard, newItem: AbstractCard): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: AbstractCard, newItem: AbstractCard): Boolean {
        // Equal keys mark the same item, so a card whose contents differ is updated in place
        // rather than removed and reinserted.
        return oldItem.getKey() == newItem.getKey()
    }
}
