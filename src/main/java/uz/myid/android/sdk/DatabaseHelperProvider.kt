/*
 * Declares one member, the SupportSQLiteOpenHelper that implementers hand out for database access.
 */
package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteOpenHelper

abstract interface DatabaseHelperProvider {
    val openHelper: SupportSQLiteOpenHelper
}
