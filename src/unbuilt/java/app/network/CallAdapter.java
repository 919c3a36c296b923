package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Adapts a {@link Call} into another type. Instances are created by {@linkplain Factory a factory}.
 */
public interface CallAdapter {
    /**
     * The type the response body is converted into, for example Foo for Call<Foo>.
     */
    Type responseType();

    Object adapt(Call call);

    public static abstract class Factory {
        public abstract CallAdapter get(Type type, Annotation[] annotationArr, Retrofit retrofit);

        /**
         * Returns the upper bound of the type argument at index, so "? extends Foo" gives Foo.
         */
        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return TypeUtils.getParameterUpperBound(index, type);
        }

        /**
         * Delegates to TypeUtils, e.g. List<String> gives List.class.
         */
        public static Class getRawType(Type type) {
            return TypeUtils.getRawType(type);
        }
    }
}
