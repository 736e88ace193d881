package uz.myid.android.sdk

/** Hands the result that the login screen waited for (the picked language) to its store. */
class AuthResultListener(private val fragment: AuthLoginFragment) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        fragment.viewModel.accept(HomeEvent.NavResultEvent(result))
    }
}
