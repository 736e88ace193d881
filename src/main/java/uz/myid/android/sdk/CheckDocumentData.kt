/*
 * Carries an Android Context as a document action, with value equality from the data class.
 */
package uz.myid.android.sdk

import android.content.Context

data class CheckDocumentData(val context: Context) : DocumentAction()
