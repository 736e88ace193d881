package uz.myid.android.sdk

class BooleanCallbackAdapter3(val callback: () -> Unit) : Lambda(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The callback runs whatever the value is.
        callback.invoke()
    }
}
