/*
 * Opens ChangeCodeResultFragment from the host activity; requireActivity throws if the fragment is
 * detached.
 */
package uz.myid.android.sdk

class ShowFragmentAction(private val fragment: SecretCodeFragment) : () -> Unit {
    override fun invoke() {
        UiUtils.openFragment(fragment.requireActivity().supportFragmentManager, ChangeCodeResultFragment(), true, true)
    }
}
