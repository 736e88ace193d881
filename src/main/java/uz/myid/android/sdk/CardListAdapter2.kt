/*
 * A RecyclerView list adapter that shows a mix of card items and an add-card entry and reports
 * taps to a CardActionListener. Each submitted list is diffed by CardDiffCallback. getItemViewType
 * picks a layout by checking whether the item is a Card, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills in the fields and sets the click handlers. showBalance is
 * read only at bind time, so changing it affects rows only when they are bound again.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

class CardListAdapter2(
    val layoutInflater: LayoutInflater,
    var showBalance: Boolean,
    listener: CardActionListener,
) :
    ListAdapter<Serializable, RecyclerView.ViewHolder>(CardDiffCallback) {


    val listener: CardActionListener = listener

    /**
     * A single marker item for the add-card entry, so it equals itself across old and new lists
     * during diffing.
     */
    data object AddCardItem : Serializable

    companion object {
        private const val VIEW_TYPE_ADD_CARD = 1
        private const val VIEW_TYPE_CARD = 2
    }

    /**
     * Any item that is not a Card, AddCardItem included, gets the add-card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is Card) {
            VIEW_TYPE_CARD
        } else {
            VIEW_TYPE_ADD_CARD
        }
    }

    interface CardActionListener {
        fun onCardClicked(card: Card)
        fun onAddCardClicked()
    }

    class CardViewHolder(
        val binding: CardItemBinding,
        val listener: CardActionListener,
    ) : RecyclerView.ViewHolder(binding.root){

    }

    class AddCardViewHolder(
        binding: AddCardItemBinding,
        val onClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root){

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardViewHolder -> {
                // If the item at this position is not a Card, the holder is left unbound.
                val card = getItem(position) as? Card ?: return
                val ctx= holder.itemView.context
                with(holder.binding){
                    // The balance label is always hidden, and only the value text is set.
                    balanceLabel.visibility = View.GONE
                    // With showBalance off a fixed mask is shown, and when the card has no
                    // currency, "UZS" is used.
                    balanceText.setText(
                        if (showBalance) {
                            MoneyFormatter.formatAmount(
                                Amount(card.balance.toLong(), Currency.fromValue(card.currency ?: "UZS"))
                            )
                        } else {
                            "******"
                        }
                    )

                    // The first matching prefix check decides the badge. With no match it is
                    // hidden, so a recycled holder does not keep a badge from an earlier card.
                    if(PanUtils.isPrefix98606004(card.bin)){
                        badgeText.visibility=View.VISIBLE
                        badgeText.text="TRIA"
                    }
                    else if(PanUtils.isPrefix98606067(card.bin)){
                        badgeText.visibility=View.VISIBLE
                        badgeText.text="TRIA VIRTUAL"
                    }else if(PanUtils.isSpecialFullNumber(card.bin)){
                        badgeText.visibility=View.VISIBLE
                        badgeText.text=ctx.getString(R.string.installment)

                    }else{
                        badgeText.visibility=View.GONE

                    }

                    // The name falls back to the card holder when the card has no name.
                    nameText.setText(card.name ?: card.cardHolder)

                    panText.setText(PanUtils.maskLast4(card.maskedPan))
                    // A brand missing from this mapping, or a null brand, shows the humo icon.
                    card.cardBrand?.let {
                        when(it){
                            "UZCARD"-> brandImage.setImageResource(R.drawable.ic_uzcard)
                            "VISA"-> brandImage.setImageResource(R.drawable.ic_visa)
                            "MASTERCARD"-> brandImage.setImageResource(R.drawable.ic_mastercard)
                            "MASTER_CARD"-> brandImage.setImageResource(R.drawable.ic_mastercard)
                            "ANOR_VISA"-> brandImage.setImageResource(R.drawable.ic_visa)
                            "TKB"-> brandImage.setImageResource(R.drawable.logo_tbc_bank)
                            else-> brandImage.setImageResource(R.drawable.ic_humo)
                        }
                    }?:run {  brandImage.setImageResource(R.drawable.ic_humo)}


                    // This check runs after the brand mapping, so a masked PAN that starts with
                    // "5555" always shows the mastercard icon, whatever its brand.
                    if (card.maskedPan.startsWith("5555")) {
                        brandImage.setImageResource(R.drawable.ic_mastercard)
                    }
                    // The listener is set again on each bind, so it always captures the card
                    // currently at this position.
                    clickArea.setOnClickListener {
                        listener.onCardClicked(card)
                    }

                    // The first card is selected right away
                    if(holder.absoluteAdapterPosition==0){
                        holder.itemView.performClick()
                    }

                }

            }

            is AddCardViewHolder -> {
                // The tap is wired on the item view at bind time, and the onClick lambda given to
                // the holder is not used here.
                holder.itemView.setOnClickListener {
                    listener.onAddCardClicked()
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CARD -> {
                val binding = CardItemBinding.inflate(
                    layoutInflater,
                    parent
                )
                CardViewHolder(binding, listener)
            }

            VIEW_TYPE_ADD_CARD -> {
                // The view is inflated without attaching it to the parent. Its root must be a
                // LinearLayoutCompat, because the cast below throws otherwise.
                val view = layoutInflater.inflate(R.layout.item_add_card_small, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding  = AddCardItemBinding(view as LinearLayoutCompat)
                AddCardViewHolder(binding){
                    listener.onAddCardClicked()

                }
            }
            else -> throw IllegalArgumentException("Unknown item type")
        }
    }

 /**
  * Both checks use equals, so a card whose data changes is treated as a different item, removed
  * and inserted rather than updated in place.
  */
 object CardDiffCallback : DiffUtil.ItemCallback<Serializable>() {

     override fun areItemsTheSame(
         oldItem: Serializable,
         newItem: Serializable
     ): Boolean {
         return oldItem == newItem
     }

     override fun areContentsTheSame(
         oldItem: Serializable,
         newItem: Serializable
     ): Boolean {
         return oldItem == newItem
     }

 }

}
