/*
 * Divides each value by 1,000,000, truncating, before calling appSettingsFetched. For example,
 * 2,500,000 becomes 2.
 */
package uz.myid.android.sdk

class MicrosToMillisMapper(val appSettingsFetched: (Long) -> Any?) : (Long) -> Any? {
    override fun invoke(value: Long): Any? {
        return appSettingsFetched(value / 1_000_000)
    }
}
