package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment

class ScreenFactoryHub(val screenIndex: Int) : FragmentScreenCreator {
    /**
     * The argument (the FragmentFactory) is not used. Kind 11 is constructed by the payment
     * router and flow (going home), 15 by the identification presenter; the kinds no file
     * constructs are in ScreenFactoryHubUnused.kt.
     */
    override fun map(o: Any?): Any {
        return when (this.screenIndex) {
            11 -> EntryFragment()
            15 -> PassportFieldFragment()
            else -> throw IllegalArgumentException("No screen of index $screenIndex")
        }
    }
}
