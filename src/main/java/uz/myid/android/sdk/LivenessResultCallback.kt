/*
 * Handles the Boolean? outcome of a check made from SecretCodeFragment. Every call first hides the
 * code, whatever the result. A null result stops there. True starts LivenessActivity through the
 * fragment's settingsLauncher, and false pushes a CodeWordFragment.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity

class LivenessResultCallback(val fragment: SecretCodeFragment) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        with(fragment)
        {
            // This runs before the null check, so the code is hidden even when no result arrives.
            isCodeVisible.set(false)
            result?.let { success ->
                if (success) {
                    // The extras are plain string keys, so their names must match what
                    // LivenessActivity reads.
                    val intent = Intent(requireContext(), LivenessActivity::class.java).apply {
                        putExtra("action", 101)
                        putExtra("FROM_CODE_WORD", 1)
                        putExtra("usageFlow", "FORGET_KEY")
                        putExtra("reqType", "codeWord")
                    }
                    settingsLauncher.launch(intent)
                } else {
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    // Both keys are written with explicit null values, not left out.
                    val codeWordFragment = CodeWordFragment().apply {
                        arguments = Bundle().apply {
                            putString("pinfl", null)
                            putString("hashcode", null)
                        }
                    }
                    supportFragmentManager.push(codeWordFragment, false, true)
                }
            }
        }
    }
}
