/*
 * Switches the app's resources to a requested language and returns a context wrapper around the
 * updated context. The change happens only when the language is non-empty and differs from the
 * current one. When it does happen, the JVM default locale is also set.
 */
package com.selsalin.caidaocloud.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {

  private LocaleContextWrapper(Context context) {
    super(context);
  }

  public static ContextWrapper wrapLocale(Context context, String language) {
    Configuration config = context.getResources().getConfiguration();
    Locale sysLocale = null;

    // From Android N the configuration holds a locale list, and its first entry is the one in use.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      sysLocale = getLocaleFromConfig(config);
    } else {
      sysLocale = config.locale;
    }

    // For example, with a current locale of zh, "en" switches the resources to English, while ""
    // or "zh" leaves them as they are. The language must not be null.
    if (!language.equals("") && !sysLocale.getLanguage().equals(language)) {
      Locale locale = new Locale(language);
      Locale.setDefault(locale);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.setLocale(locale);
      } else {
        config.locale = locale;
      }

      context.getResources().updateConfiguration(config,
              context.getResources().getDisplayMetrics());
    }
    return new LocaleContextWrapper(context);
  }

  @TargetApi(Build.VERSION_CODES.N)
  private static Locale getLocaleFromConfig(Configuration config) {
    return config.getLocales().get(0);
  }

}
