package uz.myid.android.sdk

/**
 * Reports to the parent that services changed, then leaves the screen.
 */
class ServicesChangedAction(private val target: AddMobilePaymentFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The result is set before navigating back, so it is already there when the previous
        // screen resumes.
        setFragmentResult(
            bundleOf(
                Pair("SERVICES_CHANGED", true)
            ), target, "SERVICES_CHANGED"
        )
        target.navigateBack()
    }
}
