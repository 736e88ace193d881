package uz.myid.android.sdk

import com.quatalin.hce.internal.callback.ObjectCallback
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment2

/**
 * One class serves many interfaces; kind chooses the branch in create and map.
 */
class SwitchAdapter(
    @JvmField val kind: Int
) : FragmentScreenCreator, ObjectCallback<Any?> {

    /**
     * The argument (the FragmentFactory) is not used. The identification presenter's kind 23 opens
     * the passport screen PassportFieldFragment2 (ItemComparator2's kind 3 is held in a field that no
     * file reads). The kinds and callbacks no file constructs are in SwitchAdapterUnused.kt.
     */
    override fun map(obj: Any?): Any {
        return when (kind) {
            22 -> MyHomeMainFragment()
            17 -> ProfileFragment()
            18 -> TransferToRussiaFragment()
            20 -> LabelPickerDialog()
            21 -> MonitoringHistoryListFragment()
            else -> PassportFieldFragment2()
        }
    }

    override fun onResponse(response: Any?) {

    }
}
