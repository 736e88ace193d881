/*
 * Keeps an ObservableBoolean in step with whether the chosen card in CardsState counts as
 * MasterCard. A card qualifies by brand name in either spelling, or failing that by one of several
 * BIN prefix checks from PanUtils; no chosen card gives false. lastResult remembers the previous
 * answer, so the observable is set on the first render and afterwards only on a change.
 */
package uz.myid.android.sdk

import androidx.databinding.ObservableBoolean
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

public class MasterCardFlagObserver(private val observable: ObservableBoolean) : ModelObserver {
   private var lastResult: Boolean?

   init {
      lastResult = null;
   }

   public override fun render(model: Any) {
      val card: Card? = (model as CardsState).chosenCard;
      var isMasterCard = false;
      if (card != null) {
         if (listOf("MASTER_CARD", "MASTERCARD").contains(card.cardBrand)) {
            isMasterCard = true;
         } else {
            val bin = card.bin;
            if (bin != null && PanUtils.isPrefix5555(bin)) {
               isMasterCard = true;
            } else {
               val bin1 = card.bin;
               if (bin1 != null && PanUtils.isPrefix98606067(bin1)) {
                  isMasterCard = true;
               } else {
                  val bin2 = card.bin;
                  if (bin2 != null && PanUtils.isPrefix9860(bin2) || PanUtils.isPrefix98606004(card.bin)
                        || PanUtils.isPrefix56146835(card.bin) || PanUtils.isPrefix49169907Or08(card.bin)) {
                     isMasterCard = true;
                  }
               }
            }
         }
      }

      val previous: Boolean? = this.lastResult;
      this.lastResult = isMasterCard;
      // Only notify the observable when the value changed
      if (previous == null || isMasterCard != previous) {
         observable.set(isMasterCard);
      }
   }
}
