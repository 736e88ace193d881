package uz.gallenex.retail.ui.main.fragments.notifications.invoices.widget

import android.content.SharedPreferences
import java.util.Stack
import uz.myid.android.sdk.AuthMarker
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.InvoiceItem
import uz.myid.android.sdk.Job2
import uz.myid.android.sdk.MerchantRepositoryImpl
import uz.myid.android.sdk.NewObjectFactory
import uz.myid.android.sdk.ObjectFactory
import uz.myid.android.sdk.ThirdObjectFactory

class WidgetViewModel(
    repository: AuthMarker,
    val sharedPreferences: SharedPreferences
) : Disposable() {

    val repository: MerchantRepositoryImpl = repository

    /**
     * Last in, first out, so pop returns the most recently pushed invoice.
     */
    val history = Stack<InvoiceItem>()

    // Each lazy holder is resolved right away during construction.
    val firstLazy = lazy(ObjectFactory)
    /**
     * Reading value forces each holder at once, so the lazy wrappers defer nothing.
     */
    val first = firstLazy.value
    val secondLazy = lazy(NewObjectFactory)
    val second = secondLazy.value
    val thirdLazy = lazy(ThirdObjectFactory)
    val third = thirdLazy.value
    /**
     * Null until a widget is assigned, so callers must check for null.
     */
    var currentWidget: Job2? = null
}
