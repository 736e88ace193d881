/*
 * Unchecked exception with no members of its own.
 */
package com.quatalin.hce.internal.card;

public class TransactionHandler$Exception extends RuntimeException {

}
