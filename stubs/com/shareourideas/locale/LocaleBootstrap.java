// Replacement for the locale module's bootstrap, the class that the runtime binds for the module.
// The JavaScript engine is not rebuilt, so it carries no bindings.
package com.shareourideas.locale;

public final class LocaleBootstrap {
}
