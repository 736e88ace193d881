/*
 * Exposes LongValueMapper as the shared mapper that reads Color2 values.
 */
package uz.myid.android.sdk

abstract class MapperHolder2 : IdentifiedItem2 {
    companion object {
        @JvmField
        val mapper: Function1<ValueReaderScope, Color2> = LongValueMapper
    }
}
