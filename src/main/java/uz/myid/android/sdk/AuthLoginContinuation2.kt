/*
 * Runs an emulator check through the DataFetcher and reports the outcome. An emulator result sends
 * EmulatorDetected to fragment's view model; any other result sends loginFragment's context to
 * loginFragment's view model.
 */
package uz.myid.android.sdk

class AuthLoginContinuation2(
    private val dataFetcher: DataFetcher,
    private val fragment: AuthLoginFragment,
    private val loginFragment: AuthLoginFragment
) {
    suspend fun invokeSuspend() {
        val result: EmulatorCheckResult = dataFetcher.check()
        if (result is EmulatorCheckResult.Emulator) {
            fragment.getViewModel().accept(HomeEvent.EmulatorDetected)
        } else {
            val context = loginFragment.requireContext()
            loginFragment.getViewModel().accept(HomeEvent.ContextEvent(context))
        }
    }
}
