/*
 * Stateless singleton implementing EmptyMarker15 whose only behaviour is printing itself as
 * Active.
 */
package uz.myid.android.sdk

object ActiveState : EmptyMarker15 {

    override fun toString(): String {
        return "Active"
    }
}
