/*
 * Collects non-null verification results from the fragment's binding. Each result goes to the
 * listener: a success also dismisses the fragment, and a failure shakes the code field.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class SetupBindingCollector(
    private val fragment: VerificationFragment,
    private val binding: VerificationBinding
) {
    suspend operator fun invoke() {
        // collectLatest cancels work for an earlier result as soon as a newer one arrives.
        fragment.binding.verificationResult.filterNotNull().collectLatest { result ->
            result.onSuccess {
                fragment.listener?.onSuccess(it)
                fragment.dismiss()
            }
            result.onFailure { error ->
                fragment.listener?.onError(error)
                ShakeAnimation(binding.editTextConfirmCode, 2, 100L).apply {
                    binding.editTextConfirmCode.animate().translationX(50f)
                        .translationX(-50f).setDuration((100L / 2))
                        .withEndAction(this).start()
                }
            }
        }
    }
}
