/*
 * Joins DataSource2 and ModifierProvider2 and exposes the router as an AbstractValueDecoder.
 */
package uz.myid.android.sdk

interface ScreenController : DataSource2, ModifierProvider2 {
    fun getRouter(): AbstractValueDecoder
}
