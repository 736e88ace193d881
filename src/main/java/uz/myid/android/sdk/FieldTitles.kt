package uz.myid.android.sdk

/**
 * The titles of a form field or of one of its values.
 */
class FieldTitles
