package uz.myid.android.sdk

class NavigateBackInvoker(p0: Int, any: Any?, p2: Class<*>?, name: String?, sig: String?, p5: Int) : FunctionReferenceBase(p0, any, p2, name, sig, p5),
    Function0<Unit> {
    /**
     * Casts the bound receiver to NavigationHandler and calls it; any other receiver type throws.
     */
    override fun invoke(): Unit {
        (this.receiver as NavigationHandler).navigateBack()
    }
}
