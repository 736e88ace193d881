package uz.myid.android.sdk

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs

/** What the code word screen takes from the sign-in flow. */
typealias AuthSecretCodeExternalDeps = SessionComponent

/** The code word screen's component: the flow's deps and the screen's store. */
typealias AuthSecretCodeDeps = ProductProvider

class AuthSecretCodeSession(
    deps: SessionComponent,
    args: AuthSecretCodeArgs,
) : ProductProvider, SessionComponent by deps {

    override val product: SecretCodeStore = SecretCodeStore(
        args,
        setOf(
            SecretCodeInputExecutor(),
            LoginViewModel(deps.authRepository, deps.legacySession, deps.networkState),
            RegistrationViewModel(deps.authRepository),
            ChangeCodeWordExecutor(args.phoneNumber, deps.legacySession),
        ),
        deps.config,
        AuthSecretCodeAnalytics(deps.tokenStore, args).also { it.trackViewed() },
    )
}

/**
 * The result of the identification that recovers a client's code word: once identified, the user
 * goes on to change the code word.
 */
internal class ActivityResultHandler(private val fragment: AuthSecretCodeFragment, private val type: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data
        fragment.viewModel.changeCodeWord(
            fragment.args.entryPoint,
            fragment.args.phoneNumber,
            data?.getStringExtra("pinfl") ?: "",
            data?.getStringExtra("hashcode") ?: "",
            PageStep.CHANGING_CODE_WORD,
        )
    }
}
