/*
 * Reads every character of a Reader into a String. readText hands the reader and a StringWriter to
 * copyTo$default, which fills in the default buffer size, and copyTo then copies chunk by chunk
 * until read returns -1.
 */
package io;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReaderKt {
    public static final String readText(Reader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        StringWriter stringWriter = new StringWriter();
        copyTo$default(reader, stringWriter, 0, 2, null);
        String text = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
        return text;
    }

    public static final long copyTo(Reader reader, Writer out, int bufferSize) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        Intrinsics.checkNotNullParameter(out, "out");
        // A negative bufferSize throws NegativeArraySizeException here, before anything is read.
        char[] buffer = new char[bufferSize];
        int read = reader.read(buffer);
        long total = 0;
        while (read >= 0) {
            out.write(buffer, 0, read);
            // total counts the chars written; e.g. 10000 chars read in full 8192-char chunks gives
            // 8192 + 1808 = 10000.
            total += read;
            read = reader.read(buffer);
        }
        return total;
    }

    // Uses a buffer of 8192 chars when bit 2 of the mask is set
    public static long copyTo$default(Reader reader, Writer out, int bufferSize, int mask, Object unused) throws IOException {
        if ((mask & 2) != 0) {
            bufferSize = 8192;
        }
        return copyTo(reader, out, bufferSize);
    }
}
