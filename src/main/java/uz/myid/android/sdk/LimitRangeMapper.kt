package uz.myid.android.sdk

class LimitRangeMapper(arity: Int) : Lambda(arity), (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        // Anything other than a CounterState throws ClassCastException. A null value returns null.
        val state = p1 as CounterState

        val value = state.value()
            ?: return null

        // only the low 32 bits of the packed limit are used
        val limit = state.limit
        // For example, a value of 10 and a limit of 4 give TextDeletion(0, 6).
        return TextDeletion(
            0,
            value.toInt() - limit.toInt(),
        )
    }

    companion object {
        val INSTANCE: LimitRangeMapper = LimitRangeMapper(arity = 1)
    }
}
