package uz.myid.android.sdk

import android.os.Bundle
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment

/** Shared implementation of several callbacks; [kind] selects what each of them does. */
class MultiCallback(val kind: Int) : FragmentScreenCreator {

    /** The values the screen of [kind] is built from: for kind 5, the hash code and the PINFL. */
    var first: Any? = null
        private set
    var second: Any? = null
        private set

    constructor(kind: Int, first: Any?, second: Any?) : this(kind) {
        this.first = first
        this.second = second
    }

    /**
     * data is ignored; kind 5 is the identification's congratulations screen, whose hash and pinfl
     * come from first and second (as in MultiCallback.2.kt); 16 is the international transfers screen. The kinds no file constructs are in
     * MultiCallbackUnused.kt.
     */
    override fun map(data: Any?): Any = when (kind) {
        5 -> {
            val f = CongratulationsFragment()
            val args = Bundle(2)
            args.putString("dialog.alert.hash", (first as String))
            args.putString("dialog.alert.pinfl", (second as String))
            f.setArguments(args)
            f
        }
        11 -> MasterExchangeFragment()
        13 -> DepsFragment()
        14 -> RemoteIdentificationFragment()
        16 -> InternationalTransactionsFragment()
        else -> FaceCameraFragment()
    }
}
