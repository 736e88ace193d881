/*
 * Bundles providers of a card balance API and a card data source.
 */
package uz.myid.android.sdk

import javax.inject.Provider

class ApiDaoProvider(
    val api: Provider<CardBalanceApi2>,
    val dao: Provider<CardDataSource>,
    coroutineDispatchers: CoroutineDispatchers
) {

}
