package app.cardpayment;

/**
 * ## Exception signaling a wrong data length.
 */
public class InvalidDataLengthException extends CodedException
{
    public InvalidDataLengthException(String msg)
    {
        super(msg, EncodeJsonBlock.toCharacter(ErrorCodes.wrongDataLength()));
    }
}
