// Stand-in: alias name for androidx.core.content.res.ColorStateListInflaterCompat.
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import androidx.core.content.res.ColorStateListInflaterCompat;
import org.xmlpull.v1.XmlPullParser;

public final class ColorStateListInflater {
    private ColorStateListInflater() {}

    public static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme) throws Exception {
        return ColorStateListInflaterCompat.createFromXml(r, parser, theme);
    }
}
