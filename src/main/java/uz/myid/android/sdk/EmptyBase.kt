/*
 * Open base class with a no-argument constructor and one that takes an Int and does nothing with
 * it.
 */
package uz.myid.android.sdk

internal open class EmptyBase {
    constructor()

    constructor(value: Int)
}
