/*
 * Carries the card-selection screen's inputs as a Parcelable: an optional preselected position, an
 * optional selection limit, the cards and a show flag. The parcel holds bare values with no names,
 * so writeToParcel and createFromParcel must handle the same fields in the same order.
 */
package uz.gallenex.feature.select.card.args

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractCard

class SelectCardArgs(
    val selectedPosition: Int? = null,
    val maxSelection: Int? = null,
    val cardList: List<AbstractCard> = emptyList(),
    val showCards: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each nullable Int is written as a presence flag, 0 or 1, followed by the value only
            // when it is present. For example, a null position and a limit of 3 give 0, 1, 3.
            if (selectedPosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedPosition)
            }
            if (maxSelection == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxSelection)
            }
            // The size goes first so the reader knows how many cards to read back.
            writeInt(cardList.size)
            for (card in cardList) {
                writeParcelable(card, flags)
            }
            writeInt(if (showCards) 1 else 0)
        }
    }

    /**
     * Android looks up a static field named CREATOR, so the companion gets that name.
     */
    companion object CREATOR : Parcelable.Creator<SelectCardArgs> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SelectCardArgs {
            val selectedPosition: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val maxSelection: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val cardsSize = parcel.readInt()
            val cards = ArrayList<AbstractCard?>(cardsSize)
            repeat(cardsSize) {
                // Cards come back in write order, loaded with this class's class loader.
                cards.add(parcel.readParcelable(SelectCardArgs::class.java.classLoader))
            }
            val showCards: Boolean = parcel.readInt() != 0
            return SelectCardArgs(
                selectedPosition = selectedPosition,
                maxSelection = maxSelection,
                cardList = cards as List<AbstractCard>,
                showCards = showCards
            )
        }

        override fun newArray(size: Int): Array<SelectCardArgs?> {
            return arrayOfNulls(size)
        }
    }
}
