/*
 * Builds a MonitoringApi from the provider's object via b, passing it to rk3.m before returning.
 */
package uz.myid.android.sdk

internal class ApiServiceProvider2(private val retrofitProvider: FQ3<K94>) :
    vn1<MonitoringApi> {

    override fun get(): MonitoringApi = retrofitProvider.get().run {
        val field = MonitoringApi::class.java
        b(field).also { rk3.m(it) }
    }
}
