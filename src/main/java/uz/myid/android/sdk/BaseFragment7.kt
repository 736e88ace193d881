package uz.myid.android.sdk

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A screen drawn from one layout, whose views it binds once the view exists (the transfer-to-contact cheque). */
abstract class BaseFragment7(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    /** The bus the screen's clicks post their analytics events on. */
    fun getEventBus(): AppEventBus = AppContainer.getContainer().analytics()
}
