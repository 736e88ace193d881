/*
 * Connects a CreditStatusFragment2 to its view model each time the fragment starts. It copies the
 * flow and screen_from arguments into the fragment, using empty strings when they are absent, and
 * then subscribes handlers for installment acceptance, credits URL, credit status and credit offer
 * status. Installment acceptance is bound to the view lifecycle owner and the others to the
 * fragment. The remaining lifecycle callbacks add nothing.
 */
package uz.myid.android.sdk

class CreditsFragmentObserver(val fragment: CreditStatusFragment2) : LifecycleCallbacks {
    private var observedViewOwner: Any? = null
    private var fragmentObserversAdded = false
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Fails fast while the debug panel options are not initialized
        fragment.debugPanelOptions
        fragment.flow = fragment.arguments?.getString("flow") ?: ""
        fragment.screenFrom = fragment.arguments?.getString("screen_from") ?: ""
        val viewOwner = fragment.viewLifecycleOwner
        // onStart runs on every start, so this observer is added again only when the view owner is
        // a different instance, as after the view is recreated. The check compares identity, not
        // equality.
        if (observedViewOwner !== viewOwner) {
            observedViewOwner = viewOwner
            fragment.viewModel.installmentAccepted.observe(
                viewOwner,
                CreditStatusFragment2.FunctionWrapper(InstallmentAcceptedDialogShower(fragment))
            )
        }
        // Observers bound to the fragment last as long as the fragment, so they are added once to
        // avoid duplicate callbacks on later starts.
        if (!fragmentObserversAdded) {
            fragmentObserversAdded = true
            fragment.viewModel.creditsUrl.observe(
                fragment,
                CreditStatusFragment2.FunctionWrapper(CreditsUrlHandler("https://mobile.service.example", fragment))
            )
            fragment.viewModel.creditStatus.observe(
                fragment,
                CreditStatusFragment2.FunctionWrapper(CreditStatusCallback("https://mobile.service.example", fragment))
            )
            fragment.viewModel.creditOfferStatus.observe(
                fragment,
                LiveDataHandler(
                    CreditOfferStatusHandler(fragment)
                )
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {}
}
