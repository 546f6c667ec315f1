// Stands in for src/main/java/app/base/common/helpers/StaticHelpers.java (the project's own file,
// kept out of the build until the classes it names compile): only the members the editor screens
// call, with the same bodies. It sits in standin/ because the compiler's exclude line for that
// file would match it at the package's own path. Delete it when that file joins the build.
package app.base.common.helpers;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinelin.imageeditlibrary.editimage.fragment.MainMenuFragment;

public class StaticHelpers {

    public static void sendBroadcastAction(String str, LocalBroadcastManager localBroadcastManager) {
        localBroadcastManager.sendBroadcast(new Intent(str));
    }

    public static void setTextFromBuilder(StringBuilder sb, int i, String suffix, TextView textView) {
        sb.append(i);
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static boolean readBooleanPref(MainMenuFragment mainMenuFragment, String key, boolean defaultValue) {
        // getContext() is null while the fragment is not attached.
        return PreferenceManager.getDefaultSharedPreferences(mainMenuFragment.getContext()).getBoolean(key, defaultValue);
    }
}
