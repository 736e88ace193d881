package uz.myid.android.sdk

/** The server could not be reached. */
class NetworkException(cause: Throwable?) : BaseHttpException(cause)
