/*
 * Maps an ActionType to its constant name, or to an empty string for null.
 */
package uz.myid.android.sdk

object EnumNameMapper : kotlin.jvm.internal.Lambda<String>(1), Function1<ActionType?, String> {
    override fun invoke(p1: ActionType?): String = p1?.name ?: ""
}
