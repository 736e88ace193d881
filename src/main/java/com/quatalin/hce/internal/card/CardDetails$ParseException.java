/*
 * Unchecked exception with no members, caught by several CardDetails methods.
 */
package com.quatalin.hce.internal.card;

public class CardDetails$ParseException extends RuntimeException {

}
