/*
 * Response body that hands the given bytes to ByteArrayBody and answers emptyBody with
 * StringBytes' conversion of an empty string.
 */
package app.body;

public final class EmptyResponseBody extends ByteArrayBody
{
    public EmptyResponseBody(final byte[] body)
    {
        super(body);
    }

    @Override
    public final byte[] emptyBody()
    {
        return StringBytes.toBytes("");
    }
}
