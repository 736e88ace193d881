package uz.myid.android.sdk

/**
 * An action on a document.
 */
abstract class DocumentAction
