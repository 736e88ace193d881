/*
 * Calls setNamedValue(flow, "flow") on each EventParams passed in.
 */
package uz.myid.android.sdk

class FlowTagSetter(private val flow: String) : Function1<EventParams, Unit>{

    override fun invoke(params: EventParams) {
        params.setNamedValue(flow, "flow");
    }


}
