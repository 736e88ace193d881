/*
 * Adapts a ChangePhoneNumberDeps component into the ChangePhoneNumberViewModel dependency set and
 * passes Retrofit, the resource manager and the content slot straight through. Each call to
 * executorStore builds a new chain: Retrofit creates a PhoneCheckApi, which is wrapped in a data
 * source and then a repository, and this is combined with a new mapper and the component's content
 * slot.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

class NetworkProvider(private val component: ChangePhoneNumberDeps) : ChangePhoneNumberViewModel {

    override fun retrofit(): Retrofit {
        return component.retrofit()
    }

    override fun resourceManager(): ResourceManager {
        val resourceManager = component.resourceManager()
        // The resource manager is checked as provided before it is handed out.
        ProvisionChecks.checkFromComponent(resourceManager)
        return resourceManager
    }

    override fun contentSlot(): ContentSlot {
        return component.contentSlot()
    }

    override fun executorStore(): ExecutorStore2 {
        val component = this.component
        val retrofit = component.retrofit()
        val api = retrofit.create(PhoneCheckApi::class.java)
        ProvisionChecks.checkProvided(api)
        val dataSource = PhoneCheckDataSource(api)
        val repository = PhoneCheckRepository(dataSource)
        val mapper = PhoneCheckMapper()
        val contentSlot = component.contentSlot()
        return ExecutorStore2(repository, mapper, contentSlot)
    }
}
