/*
 * Callback that resets the owning fragment's navigator when invoked.
 */
package uz.myid.android.sdk

class ResetCallback(private val owner: InstallmentReviewStageFragment) : () -> Unit {
  override fun invoke() {
    InstallmentReviewStageFragment.DEFAULT_FLAG
    owner.navigator.reset()
  }
}
