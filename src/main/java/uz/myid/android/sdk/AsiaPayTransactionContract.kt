package uz.myid.android.sdk

// The AsiaPay transaction store's intents, state and labels (AsiaPayTransactionStore), which no file
// holds. No file calls the store or names a member of these, so they are declared without members.

sealed interface AsiaPayTransactionIntent

class AsiaPayTransactionState

sealed interface AsiaPayTransactionLabel
