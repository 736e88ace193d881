package uz.gallenex.retail.ui.main

import uz.myid.android.sdk.xq2
import uz.myid.android.sdk.zs0

class CreationExtrasProvider(val slideShowFragment: zs0) : xq2(0), Function0<Any> {
    /**
     * Extras are read from the screen when invoked, not when this provider is constructed.
     */
    override fun invoke(): Any {
        return slideShowFragment.defaultViewModelCreationExtras
    }
}
