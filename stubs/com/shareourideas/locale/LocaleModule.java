// Replacement for the locale module: at the app's start it makes the language that the module keeps
// in its own preferences the app's locale, and changes nothing where none is kept.
package com.shareourideas.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import org.appcelerator.titanium.TiApplication;

public final class LocaleModule {

	public static void onAppCreate(TiApplication app) {
		String language = app.getSharedPreferences("com.shareourideas.locale", Context.MODE_PRIVATE)
			.getString("language", null);
		if (language == null) {
			return;
		}
		Locale locale = Locale.forLanguageTag(language);
		Locale.setDefault(locale);
		Resources resources = app.getResources();
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
