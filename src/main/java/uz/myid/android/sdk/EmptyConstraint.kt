/*
 * Value decoder that accepts no value, so decode throws IllegalStateException whenever it is
 * reached.
 */
package uz.myid.android.sdk

internal object EmptyConstraint : AbstractValueDecoder() {

    override fun canDecode(value: LazyValue2<*>): Boolean {
        return false
    }

    override fun decode(state: LazyState): Any {
        throw IllegalStateException("")
    }

}
