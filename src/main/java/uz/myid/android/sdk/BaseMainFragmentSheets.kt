package uz.myid.android.sdk

import uz.anormobile.retail.R

/**
 * The sheets BaseMainFragment.showError shows. eventsOnly is passed as false by every caller and
 * changes nothing here.
 */
fun BottomSheetFactory.createError(error: String, title: String?, message: String?, eventsOnly: Boolean): ResultBottomSheet =
    create(title.orEmpty(), R.drawable.cross_mark, message ?: error, true, R.string.to_close)

fun BottomSheetFactory.showInfo(eventsOnly: Boolean, title: String, info: String, icon: Int): ResultBottomSheet =
    create(title, icon, info, true, R.string.to_close)
