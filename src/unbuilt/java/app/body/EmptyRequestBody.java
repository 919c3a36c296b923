/*
 * Request body that hands the given bytes to ByteArrayBody and answers emptyBody with StringBytes'
 * conversion of an empty string.
 */
package app.body;

public final class EmptyRequestBody extends ByteArrayBody
{
    public EmptyRequestBody(final byte[] body)
    {
        super(body);
    }

    @Override
    public final byte[] emptyBody()
    {
        return StringBytes.toBytes("");
    }
}
