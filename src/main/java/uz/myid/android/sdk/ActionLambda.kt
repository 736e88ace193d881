/*
 * Zero-argument function that calls block with Amount2.Default on every invoke.
 */
package uz.myid.android.sdk

internal class ActionLambda(val block: (Amount2) -> Unit) : () -> Unit {
  override fun invoke() {
    block(Amount2.Default)
  }
}
