/*
 * Builds a context whose resources use a chosen language. wrap reads the first locale of the base
 * context's configuration. When a non-empty language differs from that locale's language, it sets
 * a new locale as the JVM default and on the configuration, then wraps a configuration context
 * made from it.
 */
package app.settings;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static Locale getConfigLocale(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    public static void setConfigLocale(Configuration configuration, Locale language) {
        configuration.setLocale(language);
    }

    public static ContextWrapper wrap(Context context, String language) {

        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = getConfigLocale(configuration);

        // A null language throws NullPointerException here. An empty or already matching language
        // keeps the current locale, but a configuration context is still created and wrapped.
        if (!language.equals("") && !locale.getLanguage().equals(language)) {
            locale = new Locale(language);
            Locale.setDefault(locale);
            setConfigLocale(configuration, locale);
        }

        context = context.createConfigurationContext(configuration);

        return new LocaleContextWrapper(context);
    }
}
