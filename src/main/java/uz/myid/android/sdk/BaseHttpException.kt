package uz.myid.android.sdk

import java.io.IOException

/** Base of the errors that the HTTP layer raises; an IOException, so OkHttp hands it to the caller. */
open class BaseHttpException(cause: Throwable?) : IOException(cause)
