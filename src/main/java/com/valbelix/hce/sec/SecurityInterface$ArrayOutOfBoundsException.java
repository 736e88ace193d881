/*
 * Unchecked exception type; it adds no members to RuntimeException.
 */
package com.valbelix.hce.sec;

public class SecurityInterface$ArrayOutOfBoundsException extends RuntimeException {}
