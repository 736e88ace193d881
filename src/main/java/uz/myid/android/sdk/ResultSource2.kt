package uz.myid.android.sdk

/** A party of the transfer screen: the card it stands for, if any, and the list item that shows it. */
interface ResultSource2 {
    fun getResult(): AmountHolder?

    fun getDetails(): AvatarListItem
}
