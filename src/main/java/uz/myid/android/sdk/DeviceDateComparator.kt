/*
 * Orders DeviceDetails by createdDate, passing the second item first to ComparisonUtils.compare so
 * the order is reversed.
 */
package uz.myid.android.sdk

import java.util.Comparator

import uz.gallenex.retail.ui.main.fragments.profile.model.DeviceDetails

public class DeviceDateComparator<T> : Comparator<DeviceDetails> {
    override fun compare(o: DeviceDetails, o1: DeviceDetails): Int =
        ComparisonUtils.compare(o1.createdDate, o.createdDate)
}
