/*
 * Maps annotated text to a TransformedTextHolder, and Holder.Default is one shared
 * DefaultRequestMapper.
 */
package uz.myid.android.sdk

internal fun interface RequestMapper {

    fun map(text: AnnotatedString): TransformedTextHolder

    companion object Holder {
        val Default = DefaultRequestMapper()
    }

}
