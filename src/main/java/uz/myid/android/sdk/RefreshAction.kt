/*
 * A zero-argument callback that, when invoked, exits the given installment fragment's router.
 */
package uz.myid.android.sdk

class RefreshAction : Function0<Unit> {
    private val fragment: InstallmentMainFragment
    override fun invoke() {
        val code = InstallmentMainFragment.DEFAULT_INDEX
        fragment.router.exit()
    }
    constructor(fragment: InstallmentMainFragment) {
        this.fragment = fragment
    }
}
