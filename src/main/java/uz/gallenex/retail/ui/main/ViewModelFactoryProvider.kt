package uz.gallenex.retail.ui.main

import uz.myid.android.sdk.xq2
import uz.myid.android.sdk.zs0

class ViewModelFactoryProvider(val screen: zs0) : xq2(0), Function0<Any> {
    /**
     * Reads the factory on every call, so each invoke reflects the screen's current factory.
     */
    override fun invoke(): Any {
        return screen.defaultViewModelProviderFactory}
}
