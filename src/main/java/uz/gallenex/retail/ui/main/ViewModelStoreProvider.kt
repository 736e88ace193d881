package uz.gallenex.retail.ui.main

import uz.myid.android.sdk.xq2
import uz.myid.android.sdk.zs0

class ViewModelStoreProvider(val screen: zs0) : xq2(0), Function0<Any> {
    /**
     * Nothing is cached; each call returns whatever store the screen holds at that moment.
     */
    override fun invoke(): Any {
        return screen.viewModelStore
    }
}
