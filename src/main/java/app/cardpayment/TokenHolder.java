package app.cardpayment;

/**
 * Именованное значение, которое можно освободить
 */
public interface TokenHolder {

    /** @return значение */
    Object getValue();

    /** @return имя */
    String getName();

    /** Освобождает значение */
    void release();
}
