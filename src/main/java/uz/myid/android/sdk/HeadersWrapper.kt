/*
 * Exposes a string map as header values, printed as "Headers" followed by its entries.
 */
package uz.myid.android.sdk

class HeadersWrapper constructor(mappings: Map<String, String>) : StringValuesBase(mappings), HeaderValues {

    override fun toString(): String = "Headers ${entries()}"
}
