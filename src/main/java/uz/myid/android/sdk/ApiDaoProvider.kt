package uz.myid.android.sdk

/**
 * The dispatchers parameter is not stored, so nothing here runs on it.
 */
class ApiDaoProvider(
    val api: ApiServiceProvider3<CardBalanceApi2>,
    val dao: ApiServiceProvider3<CardDataSource>,
    coroutineDispatchers: CoroutineDispatchers
) {

}
