/*
 * Wraps the transaction details dialog arguments so they can be passed wherever an ArgsHolder is
 * expected.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.transaction.details.dialog.args.AmirsoyTransactionDetailsDialogArgs

class TransactionDetailsArgsHolder(val args: AmirsoyTransactionDetailsDialogArgs) :
    ArgsHolder
