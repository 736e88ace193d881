/*
 * Unchecked exception; callers need not declare or catch it.
 */
package com.quatalin.hce.dao;

public class CardStatus$ArrayOutOfBoundsException extends RuntimeException {}
