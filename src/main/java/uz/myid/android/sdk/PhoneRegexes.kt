/*
 * Matches whole strings only: +998 followed by nine digits, or nine digits alone.
 */
package uz.myid.android.sdk

import kotlin.text.Regex

object PhoneRegexes {
    @JvmField
    val uzPhone = Regex(pattern = "^\\+998\\d{9}\$")
    @JvmField
    val localPhone = Regex("^\\d{9}\$")
}
