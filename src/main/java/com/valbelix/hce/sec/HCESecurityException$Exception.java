/*
 * Unchecked exception with no fields, only the implicit default constructor.
 */
package com.valbelix.hce.sec;

public class HCESecurityException$Exception extends RuntimeException {}
