/*
 * An open base class that subclasses can build with no argument or with an Int.
 */
package uz.myid.android.sdk

open class DefaultHolder3 {
    constructor()

    constructor(i: Int)
}
