/*
 * Configures a TypeBuilder to serialize private members, with a static shared instance.
 */
package uz.myid.android.sdk

class TypeConfigurator : Function1<TypeBuilder, Unit> {

    override fun invoke(builder: TypeBuilder) {
        builder.configure(
            serializePrivate = true
        )
    }

    companion object {
        @JvmField
        val instance = TypeConfigurator()
    }
}
