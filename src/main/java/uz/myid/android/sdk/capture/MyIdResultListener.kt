package uz.myid.android.sdk.capture

import androidx.annotation.Keep

/**
 * Javoblarni qabul qilib oluvchi interfeys.
 */
@Keep
public interface MyIdResultListener {

    /**
     * Called only for result code 100 when a stored result exists.
     */
    public fun onSuccess(result: MyIdResult)

    /**
     * @param [exception] Yuzaga kelgan xatolik detallaridan iborat obyekt.
     */
    public fun onError(exception: MyIdException)

    /**
     * Also called for unknown result codes and when codes 100 or 103 arrive without stored data.
     */
    public fun onUserExited()
}
