package uz.myid.android.sdk

/** A function without arguments that does nothing and returns [Unit]. **/
class UnitLambda(arity: Int) : Lambda(arity), () -> Unit {

    constructor() : this(0)

    /**
     * Ignores any input and always returns Unit.
     */
    override fun invoke() = Unit

    companion object {
        /**
         * One shared zero-arity instance, visible from Java as a static field.
         */
        @JvmField
        val INSTANCE = UnitLambda(0)

        val instance = UnitLambda()
    }
}
