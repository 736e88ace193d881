/*
 * Callback contract for receiving a parsed MRZ scan result.
 */
package legacy.me.adkhambek.scanner

interface MrzInfoListener {
    fun onMrzInfo(mrzInfo: ScannerResultContract.MrzInfo)
}
