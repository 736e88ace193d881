package app.cardpayment;

/**
 * Модуль, передаваемый в {@link CardManagerFactory}.
 */
public class Marker2 {
}
