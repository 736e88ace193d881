/*
 * Callable that, when invoked, shows the common error string as a short toast over the host's
 * activity.
 */
package uz.myid.android.sdk

import android.widget.Toast
import uz.anormobile.retail.R

class CommonErrorToast(private val host: VoucherImageSaver) : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(host.activity, R.string.common_error, Toast.LENGTH_SHORT).show()
    }
}
