/*
 * Implements ApiRepository2 over a transactions API service and adds no members.
 */
package uz.myid.android.sdk

class RestApiRepository (
    private val restApiService: TransactionsApiService,
) : ApiRepository2{
}
