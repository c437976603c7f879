package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

import network.ConnectivityChecker;

/**
 * The app's languages and the one in use: the chosen language (its ordinal is kept as
 * {@link ConnectivityChecker#languageCode}) sets the locale and the layout direction of a context's resources.
 */
public class LanguageUtils {

    /** The system's locale when the app started. */
    public static final Locale defaultLocale = Locale.getDefault();

    /** The locale of the language in use. */
    public static Locale locale = defaultLocale;

    public enum Language {
        English("English", "\uD83C\uDDFA\uD83C\uDDF8", new Locale("en")),
        Indy("हिन्दी", "\uD83C\uDDEE\uD83C\uDDF3", new Locale("hi")),
        Spain("Español", "\uD83C\uDDEA\uD83C\uDDF8", new Locale("es")),
        Spain_mexico("Español (México)", "\uD83C\uDDF2\uD83C\uDDFD", new Locale("es", "MX")),
        Indonesia("Bahasa Indonesia", "\uD83C\uDDEE\uD83C\uDDE9", new Locale("in")),
        Melayu("Bahasa Melayu", "\uD83C\uDDF2\uD83C\uDDFE", new Locale("ms")),
        Arab("العربية", "\uD83C\uDDF8\uD83C\uDDE6", new Locale("ar")),
        Portugues("Português", "\uD83C\uDDE7\uD83C\uDDF7", new Locale("pt"));

        /** The language's name in itself. */
        public final String name;
        /** Its flag. */
        public final String emoji;
        public final Locale locale;

        Language(String name, String emoji, Locale locale) {
            this.name = name;
            this.emoji = emoji;
            this.locale = locale;
        }
    }

    /** The locale of the context's resources. */
    public static Locale getLocale(Context context) {
        Locale current = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return current != null ? current : locale;
    }

    /** Chooses the language of the given ordinal, keeps it in the settings and applies it to the context. */
    public static void setLanguage(Context context, int index) {
        setLanguage(context, index, false);
    }

    /** As {@link #setLanguage(Context, int)}; {@code commit} writes the settings at once rather than in the background. */
    public static void setLanguage(Context context, int index, boolean commit) {
        ConnectivityChecker settings = ConnectivityChecker.getInstance(context);
        if (settings.languageCode != index) {
            settings.languageCode = index;
            settings.saveState(context, commit);
        }
        applyLanguage(context, index);
    }

    /** Sets the locale and layout direction of the context's resources to the language of the given ordinal. */
    public static void applyLanguage(Context context, int index) {
        Language[] languages = Language.values();
        Language language = index >= 0 && index < languages.length ? languages[index] : Language.English;
        locale = language.locale;
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
