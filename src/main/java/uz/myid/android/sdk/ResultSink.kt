/*
 * Contract for reading a file into a ResultSource and emitting results to a ResultHandler;
 * emitting may throw IOException.
 */
package uz.myid.android.sdk

import java.io.FileInputStream
import java.io.IOException

interface ResultSink<T> {

    fun readFile(file: FileInputStream): ResultSource<*>

    @Throws(IOException::class)
    fun emitResult(result: Any?, resultHandler: ResultHandler)

    fun getResultHandler(): ResultSource<*>
}
