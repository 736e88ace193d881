/*
 * The companion exposes one shared holder keyed by the named qualifier "customRouter".
 */
package uz.myid.android.sdk

interface RouterHolder3 {

    companion object RouterHolderSingleton {

        val customRouterRef: ValueHolder<IParamsSpec> = ValueHolder(Qualifiers.named("customRouter"))
    }

}
