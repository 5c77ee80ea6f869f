/*
 * Reads and writes values in the "abc" preferences. Strings are stored as given. Ints are stored
 * as strings, with both key and value passed through Misc encoders and decoded again on read.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PrefManager {
    public static void SetPrefString(String What,String Value)
    {
        Preferences prefs = Gdx.app.getPreferences("abc");
        prefs.putString(What, Value).flush();
    }

    public static String GetPrefString(String What,String DefaultValue)
    {
        Preferences prefs = Gdx.app.getPreferences("abc");
        return prefs.getString(What, DefaultValue);
    }

    public static void SetPrefInt(String What,int Value)
    {
        Preferences prefs = Gdx.app.getPreferences("abc");
        prefs.putString(Misc.encodeString(What),Misc.EncodeID(Value)).flush();
    }

    public static int GetPrefInt(String What,int DefaultValue)
    {
        Preferences prefs = Gdx.app.getPreferences("abc");
        String val =prefs.getString(Misc.encodeString(What), "NO");
        // The reference comparison matches only when getString returns the default literal itself,
        // meaning the key is absent. If decoding yields -1, that value is treated as unreadable
        // and the default is returned.
        if (val!="NO") {
            int retValue=Misc.DecodeID(val);
            if (retValue != -1)
                DefaultValue = retValue;
        }
        return DefaultValue;
    }
}
