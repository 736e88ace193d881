package uz.myid.android.sdk

/** A row of chips in a list, such as the payments tab's category filters. */
data class ChipGroupListItem(val items: List<ChipListItem>) : ListItemPayload {
    override val listId: Any
        get() = "ChipGroupListItem"
}

/** The payments tab's filter row under the name that its state and messages give it. */
typealias PaymentCategoryTagListItem = ChipGroupListItem

/** The chip row under the names that ChipSelector and ChipsAdapter give it. */
typealias ChipItems = ChipGroupListItem

typealias CategoryChipListItem = ChipGroupListItem
