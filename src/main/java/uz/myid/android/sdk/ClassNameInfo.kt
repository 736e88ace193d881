/*
 * Reports the fixed count 2 as a CountedItem and exposes its own class name.
 */
package uz.myid.android.sdk

class ClassNameInfo : CountedItem {
    val code = 2

    public fun getClassName(): String = ClassNameInfo::class.java.name
    public override fun count(): Int = code
}
