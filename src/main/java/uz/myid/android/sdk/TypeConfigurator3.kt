/*
 * Applies one fixed set of flags and a number to a TypeBuilder; the shared INSTANCE is reused for
 * every call.
 */
package uz.myid.android.sdk

class TypeConfigurator3 : Function1<TypeBuilder, Unit> {
    companion object {
        val INSTANCE = TypeConfigurator3()
    }

    override fun invoke(p1: TypeBuilder) {
        TypeBuilder.configure(
            p1,
            true,
            false,
            false,
            125
        )
    }
}
