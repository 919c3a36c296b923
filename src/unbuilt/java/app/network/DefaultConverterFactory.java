/*
 * Chooses converters by declared type: responseBodyConverter handles ResponseBody, Void and Unit,
 * and requestBodyConverter handles RequestBody and its subtypes. Returning null tells the caller
 * that this factory does not handle the type. Each converter is a stateless singleton reached
 * through INSTANCE.
 */
package app.network;

import retrofit2.SkipCallbackExecutor;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

/** Converters for request bodies, response bodies, {@code Void} and {@code Unit}. */
public final class DefaultConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // This is an exact class match, unlike the isAssignableFrom test for request bodies, so a
        // ResponseBody subclass falls through to null.
        if (type == ResponseBody.class) {
            // With SkipCallbackExecutor the body is handed over unread and the caller must close
            // it; otherwise it is read fully into memory first.
            return TypeUtils.hasAnnotation(annotations, SkipCallbackExecutor.class)
                    ? PassThroughResponseConverter.INSTANCE : BufferedResponseConverter.INSTANCE;
        }
        if (type == Void.class) return VoidResponseConverter.INSTANCE;
        if (TypeUtils.isUnit(type)) return DiscardingResponseConverter.INSTANCE;
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The check is on the raw type, so parameterized types and any subclass of RequestBody are
        // passed through unchanged.
        if (RequestBody.class.isAssignableFrom(TypeUtils.getRawType(type))) {
            return RequestBodyPassthroughConverter.INSTANCE;
        }
        return null;
    }

    public static final class VoidResponseConverter implements Converter<ResponseBody, Void> {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override public Void convert(ResponseBody value) {
            // The unread body is closed to release its resources, since a Void result leaves the
            // caller nothing to close.
            value.close();
            return null;
        }
    }

    public static final class DiscardingResponseConverter implements Converter<ResponseBody, Unit> {
        public static final DiscardingResponseConverter INSTANCE = new DiscardingResponseConverter();

        @Override public Unit convert(ResponseBody value) {
            value.close();
            return Unit.INSTANCE;
        }
    }

    public static final class RequestBodyPassthroughConverter implements Converter<RequestBody, RequestBody> {
        public static final RequestBodyPassthroughConverter INSTANCE = new RequestBodyPassthroughConverter();

        @Override public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class BufferedResponseConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferedResponseConverter INSTANCE = new BufferedResponseConverter();

        @Override public ResponseBody convert(ResponseBody value) {
            try {
                // finally closes the original even if buffering throws; the returned copy no
                // longer depends on it.
                return TypeUtils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class PassThroughResponseConverter implements Converter<ResponseBody, ResponseBody> {
        public static final PassThroughResponseConverter INSTANCE = new PassThroughResponseConverter();

        @Override public ResponseBody convert(ResponseBody value) {
            // Returns the same open body; closing it is left to whoever consumes the response.
            return value;
        }
    }

    public static final class ToStringConverter implements Converter<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override public String convert(Object value) {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }
}
