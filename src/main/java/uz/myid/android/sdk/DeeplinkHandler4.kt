/*
 * Handles deeplinks that point to a loan product. It opens the taken-credits screen with the
 * product id and reports whether the link was consumed.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class DeeplinkHandler4(private val supportFragmentManager: FragmentManager) : DeeplinkHandler3 {

  override fun handleDeeplink(deeplink: String): Boolean = if (StringUtils2.contains(deeplink, "loans?productId=", false)) {
    // The product id is read from the digits of the productId parameter in the link
    val digitsToLong = deeplink.substring(deeplink.indexOf("loans?productId=", ignoreCase = true) + "loans?productId=".length)
      .takeWhile(Char::isDigit).toLongOrNull()
    // The value is null when no digit follows the parameter or the digits overflow a Long, and
    // such a link is left unhandled.
    if (digitsToLong != null) {
      val fragment: Fragment = TakenCreditsFragment()
      val bundle = BundleBuilder.build("product_id" to digitsToLong)
      fragment.arguments = bundle
      UiUtils.openFragment(supportFragmentManager, fragment, true, true)
      // True tells the caller this link has been consumed.
      true
    } else {
      false
    }
  } else {
    false
  }
}
