package uz.myid.android.sdk

/**
 * Acts only on a true result: it posts AuthKeyForgetAction, shows the auth-code dialog tagged
 * from_reset_secret_code and then clears the fragment's loading flag. A false result leaves the
 * loading flag unchanged.
 */
class SecretCodeResultHandler(val fragment: SecretCodeFragment4) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The cast throws on null or on any non-Boolean result.
        if (result as Boolean) {
            SecretCodeFragment4.eventBus.post(AuthKeyForgetAction())
            AuthCodeFragment3(
                fragment.resetCodeViewModel,
                ResetPasswordAction(fragment),
                ShowFragmentAction(fragment),
                ErrorMessageHandler3(fragment),
                "from_reset_secret_code"
            ).show(fragment.requireActivity().supportFragmentManager, AuthCodeFragment3::class.java.name)
            fragment.isLoading.set(false)
        }
    }
}
