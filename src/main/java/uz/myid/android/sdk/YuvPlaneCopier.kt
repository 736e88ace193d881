package uz.myid.android.sdk

import android.media.Image

/** Copies one YUV plane of a camera frame into an NV21 buffer. */
object YuvPlaneCopier {

    /**
     * Writes the plane's samples to [out] from [offset] on, one every [pixelStride] bytes; a chroma
     * plane, with half as many rows as the frame, gives half as many samples per row.
     */
    fun copy(plane: Image.Plane, width: Int, height: Int, out: ByteArray, offset: Int, pixelStride: Int) {
        val buffer = plane.buffer
        buffer.rewind()
        val rows = (buffer.limit() + plane.rowStride - 1) / plane.rowStride
        if (rows == 0) return
        val scale = height / rows
        val columns = width / scale
        var outputPos = offset
        var rowStart = 0
        for (row in 0 until rows) {
            var inputPos = rowStart
            for (col in 0 until columns) {
                out[outputPos] = buffer.get(inputPos)
                outputPos += pixelStride
                inputPos += plane.pixelStride
            }
            rowStart += plane.rowStride
        }
    }
}
