/*
 * An immutable language record, built once per language in LanguageRegistry and read through
 * getters.
 */
package app.model;

/**
 * An app language: its name, locale, content folder and the order it is listed in.
 */
public class LanguageEntry {
    private String name;
    /**
     * A language code such as "en" or "es", as LanguageRegistry passes it.
     */
    private String locale;
    /**
     * Equals the registry key, which is the value stored as the selected language path part.
     */
    private String pathPart;
    /**
     * The name in the language itself, such as "Español", while name holds the English one.
     */
    private String displayName;
    private int sortOrder;

    public LanguageEntry(String name, String locale, String pathPart, String displayName, int sortOrder) {
        this.name = name;
        this.locale = locale;
        this.pathPart = pathPart;
        this.displayName = displayName;
        this.sortOrder = sortOrder;
    }

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }

    public String getPathPart() {
        return pathPart;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
