/*
 * Returns a new random UUID string on each call, and fits anywhere a () -> String is expected.
 */
package uz.myid.android.sdk

import java.util.UUID

internal object UuidSupplier : () -> String {
  override fun invoke() = UUID.randomUUID().toString()
}
