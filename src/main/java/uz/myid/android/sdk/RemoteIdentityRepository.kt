package uz.myid.android.sdk

/**
 * Repository over ClientAuthApi; it declares no calls of its own.
 */
class RemoteIdentityRepository(val api: ClientAuthApi) : BaseRepository2() {


}
