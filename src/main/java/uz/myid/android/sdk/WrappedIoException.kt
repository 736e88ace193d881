package uz.myid.android.sdk

import java.io.IOException

/** Wrap an exception to an [IOException] with [IOException.getCause] set accordingly. */
class WrappedIoException(cause: Throwable) :
    IOException(cause)
