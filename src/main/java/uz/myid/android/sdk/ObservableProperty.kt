package uz.myid.android.sdk

import kotlin.reflect.KProperty

/**
 * An implementation of observable property which calls the handler called
 * after the value of the property has been changed.
 */
abstract class ObservableProperty<V>(initialValue: V) :
    PropertyDelegate {
    /**
     * Writing value directly skips both callbacks; only setValue runs them.
     */
    var value: V = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * The callback which is called before a change to property value is attempted.
     * The value of the property hasn't changed yet, when this callback is invoked.
     * If the callback returns true the value of the property is changed.
     * If the callback returns false the value of the property is not changed.
     * The default implementation always returns true.
     */
    open fun beforeChange(oldValue: V, newValue: V, property: KProperty<*>): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of
     * the property has changed at the time of this call.
     */
    open fun afterChange(oldValue: V, newValue: V, property: KProperty<*>): Unit {}

    /**
     * When beforeChange returns false, the value stays as it is and afterChange is not called.
     * Setting the same value again still runs both callbacks, since nothing compares old with new.
     */
    fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        val oldValue = this.value
        if (!beforeChange(oldValue, newValue, property)) {
            return
        }
        // The field is updated before afterChange runs, so the callback and any reads inside it
        // already see newValue.
        this.value = newValue
        afterChange(oldValue, newValue, property)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
