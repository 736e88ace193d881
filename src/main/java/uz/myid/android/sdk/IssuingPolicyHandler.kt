/*
 * Adapts a two-argument function taking an ApplicantState and a Continuation: each state goes to
 * the renderer's onStateChanged, and the continuation is ignored.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.issuingpolicy.ApplicantState
import kotlin.coroutines.Continuation

class IssuingPolicyHandler(private val renderer: ApplicantStateRenderer) : Function2<ApplicantState, Continuation<*>, Unit> {

    override fun invoke(state: ApplicantState, continuation: Continuation<*>) {
        renderer.onStateChanged(state)
    }

}
