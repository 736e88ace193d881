/*
 * Both constructors pass 0 to PlainBase, so the Int argument has no effect.
 */
package uz.myid.android.sdk

open class PlainBase2 : PlainBase {
    constructor() : super(0)

    constructor(i: Int) : super(0)
}
