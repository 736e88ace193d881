package uz.myid.android.sdk

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * A binding's ObservableBoolean variables: each one set is applied to its views at once and again
 * whenever it changes; setting another flag under the same key stops following the old one.
 */
class FlagBindings {
    private val callbacks = HashMap<Int, Pair<ObservableBoolean, Observable.OnPropertyChangedCallback>>()

    fun bind(key: Int, flag: ObservableBoolean?, apply: (Boolean) -> Unit) {
        callbacks.remove(key)?.let { (old, callback) -> old.removeOnPropertyChangedCallback(callback) }
        if (flag == null) return
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = apply(flag.get())
        }
        flag.addOnPropertyChangedCallback(callback)
        callbacks[key] = flag to callback
        apply(flag.get())
    }
}
