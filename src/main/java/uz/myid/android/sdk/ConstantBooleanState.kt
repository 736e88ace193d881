package uz.myid.android.sdk

class ConstantBooleanState(private val value: Boolean) : StateHolder5 {
    override fun getValue(): Any {
        // The Boolean is returned boxed, and the same value is returned on every call.
        return value
    }
}
