/*
 * Loads the game's texts from a UTF-8 properties asset the first time the single instance is
 * requested. It then builds the set of characters a font must cover: FreeType's default
 * characters, followed by each further character that appears in any text. Later lookups read
 * straight from the loaded Properties.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * The game's texts, read once from strings.properties in the assets. characters holds every
 * glyph that the fonts must generate for them.
 */
public class LanguageManager {

    private static LanguageManager instance = null;
    private final Properties strings = new Properties();
    public String characters;

    public static LanguageManager getInstance() {
        if (instance == null)
            instance = new LanguageManager();
        return instance;
    }

    private LanguageManager() {
        // The UTF-8 Reader lets texts outside Latin-1 load intact, because Properties.load on a
        // raw stream would read ISO-8859-1.
        try (Reader reader = Gdx.files.internal("strings.properties").reader("UTF-8")) {
            strings.load(reader);
        } catch (IOException e) {
            throw new GdxRuntimeException(e);
        }
        StringBuilder chars = new StringBuilder(FreeTypeFontGenerator.DEFAULT_CHARS);
        // A character is appended only when it is not there yet, so characters has no duplicates.
        // A text holding one default letter and one new symbol adds only the symbol.
        for (Object text : strings.values())
            for (char c : ((String) text).toCharArray())
                if (chars.indexOf(String.valueOf(c)) < 0)
                    chars.append(c);
        characters = chars.toString();
    }

    public String getString(String key) {
        // Returns null when the key is not in the file.
        return strings.getProperty(key);
    }
}
