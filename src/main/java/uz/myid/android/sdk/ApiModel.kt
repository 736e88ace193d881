package uz.myid.android.sdk

/**
 * Marks a model that the API sends or receives.
 */
interface ApiModel
