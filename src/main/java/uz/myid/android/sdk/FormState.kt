/*
 * Holds a form state that update replaces with the result of a TypeBuilder block. The starting
 * state has empty required and optional masks and no items.
 */
package uz.myid.android.sdk

class FormState {
    var state = FormStateData().apply {
        required = FlagMask()
        optional = FlagMask()
        items = mutableListOf()
    }

    inline fun update(
        editable: Boolean = false,
        deletable: Boolean = false,
        block: TypeBuilder.() -> Unit
    ) {
        val flags = typesFor<Any>(false, editable, deletable, false, false, false, false, false)
        // A zero flag set means no type was chosen, and require then throws
        // IllegalArgumentException.
        require(flags != 0) { "A type is required" }
        val builder = TypeBuilder(flags, state)
        builder.block()
        // The state is replaced only after the block finishes, so if the block throws, the old
        // state stays.
        state = builder.result
    }
}
