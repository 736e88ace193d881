package app.cardpayment;

/**
 * The wallet component's own module.
 */
public class HceModule extends Marker2 {
}
