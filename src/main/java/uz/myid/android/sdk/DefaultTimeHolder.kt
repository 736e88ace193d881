/*
 * Holds one lazily created Color2 built from Color2.DEFAULT_VALUE on first access.
 */
package uz.myid.android.sdk

internal object DefaultTimeHolder {
    val defaultTime = lazy { Color2(Color2.DEFAULT_VALUE) }
}
