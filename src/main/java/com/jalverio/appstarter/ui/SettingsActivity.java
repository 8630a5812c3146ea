/*
 * Builds a settings screen from the app's private preferences file. onCreate inflates the layout,
 * turns on the up arrow, preselects the keyboard-mode radio button from the stored mode, and
 * attaches listeners that each receive this activity: one for mode changes and one each for the
 * privacy and terms links. The up action just finishes the screen.
 */
package com.jalverio.appstarter.ui;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.jalverio.appstarter.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppActionBar;
import unnamed.BaseActivity;
import unnamed.KeyboardModeListener;
import unnamed.SettingsLinkListener;
import unnamed.ToolbarDecor;

public final class SettingsActivity extends BaseActivity {
    /**
     * Assigned in onCreate before any listener is attached, so the listeners that receive this
     * activity see it set.
     */
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppActionBar actionBar = getAppBar();
        if (actionBar != null) {
            // enable the home-as-up display option
            ToolbarDecor toolbar = actionBar.toolbar;
            int options = toolbar.displayOptions;
            actionBar.displayHomeAsUpSet = true;
            // Clearing bit 4 and then OR-ing it back in sets only that option and keeps every
            // other bit; for example, options 8 becomes 12.
            toolbar.setDisplayOptions(options & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
        }
        this.prefs = getSharedPreferences("app_starter_prefs", MODE_PRIVATE);
        RadioGroup radioGroup = findViewById(R.id.rg_layout);
        if (prefs != null) {
            // Only a stored value of "t9" selects the T9 button; any other value, including the
            // "qwerty" default for a missing key, selects QWERTY.
            radioGroup.check(Intrinsics.areEqual(prefs.getString("keyboard_mode", "qwerty"), "t9") ? R.id.rb_t9 : R.id.rb_qwerty);
            radioGroup.setOnCheckedChangeListener(new KeyboardModeListener(this));
            findViewById(R.id.btn_privacy).setOnClickListener(new SettingsLinkListener(this, 0));
            findViewById(R.id.btn_terms).setOnClickListener(new SettingsLinkListener(this, 1));
            return;
        }
        // Reached only if prefs is null; it reports the property name, and the throw after it ends
        // the method either way.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    @Override
    public final boolean onSupportUp() {
        // Returning true after finishing tells the caller the up navigation was handled.
        finish();
        return true;
    }
}
