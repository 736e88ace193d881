/*
 * A RuntimeException subclass with no members of its own.
 */
package com.valbelix.hce.sec.methods;

public class AssertNetworkWallet$ArrayOutOfBoundsException extends RuntimeException {}
