package uz.myid.android.sdk

/**
 * Shows a [TkbDialog] for each received value in the child fragment manager of [fragment].
 */
class TkbStepCoroutine(private val fragment: TkbFragment) : suspend (Int) -> Unit {

    /**
     * Each value opens another dialog under the same tag; earlier ones stay shown.
     */
    override suspend fun invoke(value: Int) {
        TkbDialog(value).show(fragment.childFragmentManager, TkbDialog::class.java.name)
    }
}
