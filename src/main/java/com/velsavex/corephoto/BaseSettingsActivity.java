package com.velsavex.corephoto;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Settings of the editors and cameras, over XmlRes.preferences.
 */
public class BaseSettingsActivity extends AppCompatActivity {

    /**
     * The random operations chosen in the settings, as op values ("0" effect, "1" frame, "10"
     * shape, "11" background); all of them until a choice is made. The choice is one for every
     * screen (screen names the asking one): each screen acts on the values it knows.
     */
    public static Set getRandomOpsValueSet(int screen, Context context) {
        Set all = new HashSet(Arrays.asList(context.getResources().getStringArray(R.array.random_ops_values)));
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("pref_random_operations", all);
    }

    protected void initAdv() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_editor_and_camera_settings);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.settings_fl, new SettingsFragment()).commit();
        }
        initAdv();
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(XmlRes.preferences);
        }
    }
}
