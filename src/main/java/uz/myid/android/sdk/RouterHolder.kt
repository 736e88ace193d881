/*
 * Exposes one shared ValueHolder that wraps the router qualifier named customRouter.
 */
package uz.myid.android.sdk

interface RouterHolder {

    companion object {
        val CUSTOM_ROUTER: ValueHolder<RouterQualifier> = ValueHolder(routerQualifier("customRouter"))
    }
}
