/*
 * Function object that, on each invoke, reads the view model's transferHistoryPagerDataSource
 * property.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversViewModel

internal class ReceiversFieldGetter(private val model: ReceiversViewModel) : Function0<Any?> {
    override fun invoke(): Any? {
        return model.transferHistoryPagerDataSource
    }
}
