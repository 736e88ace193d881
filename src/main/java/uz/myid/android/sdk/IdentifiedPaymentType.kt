/*
 * Pairs a table cell type with an id. The companion factory builds a data-class instance whose id
 * is always "unspecified".
 */
package uz.myid.android.sdk

abstract class IdentifiedPaymentType : IdentifiedItem2 {

    override val id: String = "unspecified"

    abstract val type: TableCell

    companion object PaymentTypeFactory {

        fun create(type: TableCell): DefaultImpl =
            DefaultImpl("unspecified", type)

        data class DefaultImpl(
            override val id: String,
            override val type: TableCell,
        ) : IdentifiedPaymentType()
    }
}
