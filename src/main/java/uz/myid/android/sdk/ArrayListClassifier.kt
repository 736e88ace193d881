/*
 * Subclass of lx2 whose i() always returns the fixed type name kotlin.collections.ArrayList.
 */
package uz.myid.android.sdk

internal class ArrayListClassifier(element: mm4) :
    lx2(element) {
    override fun i(): String = "kotlin.collections.ArrayList"
}
