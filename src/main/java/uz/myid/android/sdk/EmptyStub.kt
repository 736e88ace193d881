/*
 * Subclass of FloatHashSet that adds nothing and inherits all its behavior.
 */
package uz.myid.android.sdk

class EmptyStub : FloatHashSet() {

}
