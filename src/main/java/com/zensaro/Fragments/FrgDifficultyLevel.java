/*
 * Settings page with two controls, each saved the moment it changes. A switch drives the
 * lock-activated flag in the main preferences file. A seek bar holds the level index in a second
 * preferences file, and its progress also indexes the difficulty_levels string array shown in the
 * label. Both controls get their stored values before their listeners are attached, so loading a
 * value does not write it back.
 */
package com.zensaro.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;

/**
 * Turns the lock screen on or off and picks its level. The level is stored 0-based; the lock
 * screen asks the words table for the index + 1.
 */
public class FrgDifficultyLevel extends Fragment {

    Switch lockSwitchId;
    SeekBar levelSeekBarId;
    TextView levelTxtId;
    String[] levels;

    public static FrgDifficultyLevel newInstance() {
        return new FrgDifficultyLevel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_difficulty_level, container, false);
        lockSwitchId = view.findViewById(R.id.lockSwitchId);
        levelSeekBarId = view.findViewById(R.id.levelSeekBarId);
        levelTxtId = view.findViewById(R.id.levelTxtId);
        levels = getResources().getStringArray(R.array.difficulty_levels);

        final SharedPreferences prefs = getActivity().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences rangePrefs = getActivity().getSharedPreferences(AppConstants.MY_PREFS_NAME_RANGE_BOY, Context.MODE_PRIVATE);

        // A missing flag reads as false, so the switch starts off until the user turns it on.
        lockSwitchId.setChecked(prefs.getBoolean(AppConstants.BOOL_IS_LOCK_ACTIVATED, false));
        lockSwitchId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the flag is on disk before the callback returns.
                prefs.edit().putBoolean(AppConstants.BOOL_IS_LOCK_ACTIVATED, isChecked).commit();
            }
        });

        // With no stored value, index 0 selects the first level.
        int level = rangePrefs.getInt(AppConstants.INT_APP_RANGE_THUMBINDEX_BOY, 0);
        // The range is 0 to length - 1, so every progress value is a valid array index; three
        // levels give progress 0, 1 or 2.
        levelSeekBarId.setMax(levels.length - 1);
        // Set before the listener below exists, so restoring the level does not trigger a commit.
        levelSeekBarId.setProgress(level);
        levelTxtId.setText(levels[level]);
        levelSeekBarId.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every step of a drag, so each intermediate level is committed, not just
                // the final one.
                rangePrefs.edit().putInt(AppConstants.INT_APP_RANGE_THUMBINDEX_BOY, progress).commit();
                levelTxtId.setText(levels[progress]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }
}
