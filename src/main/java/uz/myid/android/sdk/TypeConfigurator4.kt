/*
 * Function object passing each TypeBuilder to TypeBuilder.configure; instance is a shared
 * one-argument copy.
 */
package uz.myid.android.sdk

class TypeConfigurator4(arity: Int) : Lambda<Unit>(arity), Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        TypeBuilder.configure(builder)
    }

    companion object {
        @JvmField
        val instance = TypeConfigurator4(1)
    }
}
