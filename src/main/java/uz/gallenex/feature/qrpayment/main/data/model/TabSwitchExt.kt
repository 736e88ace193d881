/*
 * Wraps the two tab objects into a jF4, with the scanner tab first and the AnorCheck tab second.
 */
package uz.gallenex.feature.qrpayment.main.data.model

import uz.myid.android.sdk.iF4
import uz.myid.android.sdk.jF4

internal fun buildTabSwitchList(): jF4<iF4> {
    return buildList {
        add(QrScannerTab)
        add(AnorCheckTab)
    }.run(::jF4)
}
