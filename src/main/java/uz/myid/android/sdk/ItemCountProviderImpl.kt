package uz.myid.android.sdk

/** How many transaction rows the card page's list holds now (0 before its adapter is set). */
internal class ItemCountProviderImpl(private val fragment: CardDetailsFragment2) : () -> Int {
    override fun invoke(): Int = fragment.helper?.itemCount ?: 0
}
