/*
 * Handles a services-changed event for ChequeFragment2. It makes two fragment-manager calls,
 * publishes a fragment result, then notifies the fragment.
 */
package uz.myid.android.sdk

class ServicesChangedLambda(private val viewParam: ChequeFragment2) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        viewParam.requireActivity().supportFragmentManager.R(
            1,
            "PaymentCreditFragment"
        )
        viewParam.requireActivity().supportFragmentManager
            .R(1, "SavedPaymentsFragment")
        // The result is posted under "SERVICES_CHANGED" with a true flag before onServicesChanged
        // runs.
        FragmentResultHelper.setResult(
            BundleHelper.createBundle("SERVICES_CHANGED" to true),
            viewParam,
            "SERVICES_CHANGED"
        )
        viewParam.onServicesChanged()
    }
}
