/*
 * Callback that asks the fragment's ChangeCodewordViewModel to change the codeword, using the
 * fragment's pinfl and hashcode.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.sub.codeword.ChangeCodewordViewModel

class CodewordChangeAction(val fragment: ChangeCodewordFragment) : () -> Unit {
    override fun invoke() {
        (fragment.codewordViewModel.value as ChangeCodewordViewModel).changeCodeword(fragment.pinfl, fragment.hashcode)
    }
}
