package uz.myid.android.sdk

class ItemLambda(@JvmField val onClick: () -> Unit) : Lambda(3), TripleArgCallback<Gs2, du0, Int, Unit> {
    override fun call(item: Gs2, composer: du0, changed: Int) {
        // Skip the content when nothing changed and the composer allows skipping
        if ((changed and 81) == 16 && composer.h()) {
            // Skip path: nothing is emitted, and onClick is never invoked here.
            composer.E()
        } else {
            // Otherwise renders the search field, passing onClick through as its click handler.
            RecipientSearchField(0, 1, composer, null, onClick)
        }
    }
}
