/*
 * Passes each passport that the camera base class reads to the host activity, which is held only
 * between attach and detach.
 */
package legacy.me.adkhambek.scanner

import android.content.Context

class PassportScannerFragment : AbstractCameraFragment() {
    private var listener: MrzResultCallback? = null

    override fun onPassportScanned(info: ScannerResultContract.MrzInfo.Passport) {
        listener?.onMrzResult(info)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stays null when the host does not implement MrzResultCallback, and then results are
        // dropped.
        listener = activity as? MrzResultCallback
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }
}
