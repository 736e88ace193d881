/*
 * Suspend lambda that takes each value handed to it and routes MicroloanNavigation2 events to the
 * matching method of the fragment's navigator. create makes a fresh copy bound to one value,
 * invoke binds and runs that copy at once, and invokeSuspend dispatches without ever suspending.
 */
package uz.myid.android.sdk

class HandleStateCoroutine(
    completion: Continuation<*>?,
    private val fragment: UserDataFormFragment
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var value: Any? = null

    override fun create(ev: Any?, completion: Continuation<*>): Continuation<Unit> {
        val r = HandleStateCoroutine(
            completion,
            fragment
        )
        // Each value gets its own instance, so the template instance keeps no value between
        // emissions.
        r.value = ev
        return r as Continuation<Unit>
    }

    /**
     * The second argument is the continuation; the value is bound through create and then handled
     * immediately with Unit as the result.
     */
    override fun invoke(p1: Any?, value: Any?): Any? {
        return (create(
            p1,
            value as Continuation<*>
        ) as HandleStateCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        ResultKt.throwOnFailure(result)
        // A value that is not a MicroloanNavigation2 throws ClassCastException here, while
        // variants not listed below reach the else branch and are ignored.
        val loanNav = value as MicroloanNavigation2
        when (loanNav) {
            is MicroloanNavigation2.EditUserDataForm -> {
                fragment.viewModel.openEditUserDataForm(loanNav.args)
            }

            MicroloanNavigation2.ExitUserDataForm -> {
                fragment.viewModel.exit()
            }

            is MicroloanNavigation2.OpenAddCardScreen -> {
                fragment.viewModel.openAddCard(loanNav.args)
            }

            is MicroloanNavigation2.OpenContactDetailsFormFragment -> {
                // This variant carries its arguments in args2 rather than args.
                fragment.viewModel.openContactDetailsForm(loanNav.args2)
            }

            is MicroloanNavigation2.OpenContactInputDetailsFragment -> {
                fragment.viewModel.openContactInputDetails(loanNav.args)
            }

            is MicroloanNavigation2.OpenSendApplicationScreen -> {
                fragment.viewModel.openSendApplication(loanNav.args)
            }

            else -> Unit
        }
        // Always returns Unit after dispatching, so the caller never sees the suspension marker.
        return Unit
    }
}
