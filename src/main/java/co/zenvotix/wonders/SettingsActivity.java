/*
 * Shows a radio group of round counts, checks the one whose label matches the stored count, and
 * writes the count back to preferences whenever the choice changes. A separate button replaces
 * this screen with the games screen.
 */
package co.zenvotix.wonders;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Stores the number of rounds under "NUM_ROUNDS" in the "SETTINGS" preferences, which
 * LevelsActivity reads, and leads to the other-games screen.
 */
public class SettingsActivity extends BackToLevelsActivity {

    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settings);
        setTitle(R.string.Settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final SharedPreferences settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        RadioGroup rounds = (RadioGroup) findViewById(R.id.roundsGroup);
        // Each choice's label is its round count; 20 is the default that LevelsActivity uses.
        String stored = String.valueOf(settings.getInt("NUM_ROUNDS", 20));
        // A stored count that matches no label leaves every choice unchecked.
        for (int i = 0; i < rounds.getChildCount(); i++) {
            RadioButton choice = (RadioButton) rounds.getChildAt(i);
            choice.setChecked(choice.getText().toString().equals(stored));
        }
        // Registered after the initial checks, so setting them up does not write the preference
        // again.
        rounds.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The label text is parsed, so each choice's label must be a plain integer;
                // picking the "10" choice stores 10.
                int count = Integer.parseInt(((RadioButton) findViewById(checkedId)).getText().toString());
                settings.edit().putInt("NUM_ROUNDS", count).commit();
            }
        });

        findViewById(R.id.gamesBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(SettingsActivity.this, GamesActivity.class);
                startActivityForResult(intent, 500);
                // Settings closes here, so Back from the games screen has to start it again, as
                // GamesTest checks.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
