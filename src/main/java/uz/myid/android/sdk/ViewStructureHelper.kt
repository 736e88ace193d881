/*
 * Forwards each call unchanged to the ViewStructure method of the same name, returning its result
 * where it has one.
 */
package uz.myid.android.sdk

import android.view.ViewStructure

/**
 * Thin wrappers around [ViewStructure] calls.
 */
internal object ViewStructureHelper {
    fun newChild(structure: ViewStructure, index: Int): ViewStructure {
        return structure.newChild(index)
    }

    /**
     * As with ViewStructure.addChildCount, the returned value is the index of the first newly
     * added child.
     */
    fun addChildCount(structure: ViewStructure, num: Int): Int {
        return structure.addChildCount(num)
    }

    /**
     * The package, type and entry names may be null, matching the ViewStructure.setId signature.
     */
    fun setId(structure: ViewStructure, id: Int, packageName: String?, typeName: String?, entryName: String?) {
        structure.setId(id, packageName, typeName, entryName)
    }

    fun setDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }
}
