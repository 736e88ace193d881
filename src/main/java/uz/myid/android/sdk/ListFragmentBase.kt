/*
 * Open list-fragment base extending BaseListFragment, with two constructors.
 */
package uz.myid.android.sdk

internal open class ListFragmentBase : BaseListFragment {

    constructor(): super(0)

    constructor(layoutId: Int): super(0)
}
