/*
 * Request body that serializes the given card list under the key "cards", with equality, hash and
 * text form all based on that list alone.
 */
package uz.myid.android.sdk

class CardsRequest(list: CardItemList) {

    @SerializedName("cards")
    private val cards: List<Any> = list
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardsRequest) return false
        if (cards != other.cards) return false
        return true
    }
    
    override fun hashCode(): Int = cards.hashCode()
    
    override fun toString(): String =
        "CardsRequest(list=${cards})"
}
