/*
 * Acts as a service click callback. It opens a new ViewBindingFragment and passes the service's
 * methodName and serviceName as the method and name arguments.
 */
package uz.myid.android.sdk

import android.os.Bundle
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServicesResponse

class MyGovServiceOpener(val host: MyGovServicesFragment) :
    (MyGovServicesResponse) -> Unit {
    override fun invoke(service: MyGovServicesResponse) {
        UiUtils.openFragment(
            host.requireActivity().supportFragmentManager,
            ViewBindingFragment().apply {
                arguments = Bundle().apply {
                    putString("method", service.methodName)
                    putString("name", service.serviceName)
                }
            }, true, true
        )
    }
}
