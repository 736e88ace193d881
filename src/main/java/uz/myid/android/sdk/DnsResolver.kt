/*
 * Declares a dispatch call that takes an optional route and a response and may throw IOException.
 */
package uz.myid.android.sdk

import java.io.IOException
import okhttp3.Response

interface DnsResolver {
  @Throws(IOException::class)
  fun dispatch(route: Route?, meta: Response)

  companion object {
    @JvmField val SYSTEM_DNS: PaymentMethodCounter = PaymentMethodCounter()

    // Throws NullPointerException when the companion initializes if DnsResolver2.DEFAULT is null.
    private val defaultDnsChecked: Boolean = run {
      if (DnsResolver2.DEFAULT == null) throw NullPointerException("defaultDns")
      true
    }
  }
}
