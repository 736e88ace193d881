/*
 * A function object that configures any TypeBuilder with isEnabled set to true.
 */
package uz.myid.android.sdk

class TypeFlagsSetter : (TypeBuilder) -> Unit {
    override operator fun invoke(builder: TypeBuilder) {
        builder.configure(isEnabled = true)
    }

    companion object {
        /**
         * One shared instance to use as the default configurator.
         */
        val DEFAULT: (TypeBuilder) -> Unit = TypeFlagsSetter()
    }
}
