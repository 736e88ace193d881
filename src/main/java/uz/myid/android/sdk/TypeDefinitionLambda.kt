/*
 * Single-argument function object that passes its TypeBuilder to TypeBuilder.configure.
 */
package uz.myid.android.sdk

object TypeDefinitionLambda : Lambda(1), Function1<TypeBuilder, Unit> {
    override fun invoke(type: TypeBuilder) {
        TypeBuilder.configure(type)
    }
}
