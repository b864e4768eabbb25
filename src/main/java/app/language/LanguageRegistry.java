/*
 * Fills two static maps once, when the class loads: language entries by key, and module names for
 * the languages that are not bundled.
 */
package app.language;

import java.util.HashMap;
import java.util.Map;

import app.model.LanguageEntry;

/**
 * The app languages by the key stored as sp_selected_app_language_path_part. English, whose
 * content ships with the app (assets/db), is the one the app has; another language's content is
 * its Play feature module, named in moduleNames, or its download.
 */
public class LanguageRegistry {
    public static final Map<String, LanguageEntry> languages = new HashMap<>();
    public static final Map<String, String> moduleNames = new HashMap<>();

    static {
        // Each key equals the entry's pathPart, and the last argument sets the list order, with
        // English first.
        languages.put("english", new LanguageEntry("English", "en", "english", "English", 1));
        languages.put("spanish", new LanguageEntry("Spanish", "es", "spanish", "Español", 2));
        // English has no entry here, so looking it up returns null.
        moduleNames.put("spanish", "language_spanish");
    }
}
