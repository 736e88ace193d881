/*
 * Runs as a no-argument callback from ChangeCodewordFragment. It requests deletion of all devices
 * for the session's auth token, saves the typed codeword encrypted, and then opens
 * ChangeCodeResultFragment2.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.TokenRequest

class AuthSubmitAction(
    private val fragment: ChangeCodewordFragment
) : Function0<Unit> {
    override fun invoke() {

        fragment.mainViewModel.deleteAllDevices(
            TokenRequest(fragment.mainViewModel.session.authToken))
        fragment.authViewModel.saveEncrypted(fragment.binding.inputCodeword.text.toString())

        val nextFragment = ChangeCodeResultFragment2()

        // Back navigation stays allowed and the screen goes on the back stack.
        fragment.requireActivity().supportFragmentManager.openFragment(
            nextFragment,
            allowBack = true,
            addToBackStack = true
        )
    }
}
