/*
 * Converts a value by reading field i of it as fR1, ignoring options.
 */
package uz.myid.android.sdk

internal class ItemValueGetter : Converter {
    override fun convert(value: Any?, options: ImageRequestOptions): Any? {
        return (value as fR1).i
    }
}
