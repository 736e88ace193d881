/*
 * A function reference that takes a navigation result on an InstallmentTermsFragment receiver and,
 * for a DefaultInstanceHolder, sends the exit-terms event to its state.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class EventFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (NavResult) -> Any? {
    override fun invoke(p0: NavResult) {
        val fragment = receiver as InstallmentTermsFragment
        // Any other result is ignored.
        when(p0){
            is BaseFragment4.DefaultInstanceHolder -> fragment.getState().accept(SettingsEvent.ExitInstallmentTermsScreen)
        }
    }
}
