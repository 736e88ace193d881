package uz.myid.android.sdk

/**
 * Forwards each effect to the fragment's static handler, keeping only a fragment reference.
 */
class PaymentsFragmentReference(private val fragment: PaymentsFragment) : suspend (Effect) -> Any? {
    override suspend fun invoke(effect: Effect): Any? {
        return PaymentsFragment.handleEffect(fragment, effect)
    }
}
