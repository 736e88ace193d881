package legacy.me.adkhambek.scanner

/**
 * The scanner's host: PassportScannerFragment hands it every MRZ read from a frame, and the host
 * decides when the read is complete.
 */
interface MrzResultCallback {
    fun onMrzResult(info: ScannerResultContract.MrzInfo)
}
