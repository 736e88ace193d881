package uz.myid.android.sdk

interface ManagedCardView : ModifierElement {
    /**
     * Called so the card view rebuilds its content from current data.
     */
    fun refreshContent()
}
