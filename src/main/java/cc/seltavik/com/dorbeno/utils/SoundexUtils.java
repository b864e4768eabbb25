/*
 * Delegates to Apache Commons Codec's shared US English RefinedSoundex encoder, so every caller
 * gets codes from the same mapping.
 */
package cc.seltavik.com.dorbeno.utils;

import org.apache.commons.codec.language.RefinedSoundex;

/**
 * Sounds-alike codes for the recipe search. The refined Soundex code has a digit for every sound
 * and no fixed length, so the code of the start of a name is the start of the name's code:
 * recipe.soundx holds the code of each recipe name, and RecipeDatabase matches it by prefix.
 */
public class SoundexUtils {

    public static String soundex(String text) {
        return RefinedSoundex.US_ENGLISH.soundex(text);
    }
}
