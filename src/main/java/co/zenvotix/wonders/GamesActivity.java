/*
 * Shows a screen of image buttons that open store pages for other quiz apps, choosing which
 * buttons appear from the device's default language. getLanguageCode turns the language into a
 * small integer. onCreate then hides four buttons and reveals them again for sets of codes, and
 * hides the geography button for every code but English. presButton and num4Button stay visible
 * for all languages. Back, home and the settings, wallpapers and play menu items each start
 * another activity with FLAG_ACTIVITY_CLEAR_TOP and finish this one.
 */
package co.zenvotix.wonders;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class GamesActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView dogsButton, num4Button, fqButton, gqButton, jesusButton, fq2Button, presButton;
    /**
     * Result of getLanguageCode, set once in onCreate and read only by the visibility checks
     * there.
     */
    int languageCode;
    /**
     * Shared by onBackPressed and onOptionsItemSelected. onClick declares its own local of the
     * same name instead.
     */
    Intent intent;

    /**
     * Maps the ISO language code of the default Locale to 1 through 21, with 25 for anything else,
     * so 22 to 24 never occur. Norwegian is matched under three codes and Indonesian under both
     * "in" and "id", since Java may report the older "in". For example, a German device gets 16,
     * which shows both fq buttons, dogsButton and jesusButton and hides the geography button.
     */
    private int getLanguageCode() {

        int lc;

        String language = Locale.getDefault().getLanguage();

        if (language.equals("en")) { lc = 1; }
        else if (language.equals("es")) { lc = 2; }
        else if (language.equals("pt")) { lc = 3; }
        else if (language.equals("ru")) { lc = 4; }
        else if (language.equals("fi")) { lc = 5; }
        else if (language.equals("nb") || language.equals("nn") || language.equals("no") ) { lc = 6; }
        else if (language.equals("in") || language.equals("id")) { lc = 7; }
        else if (language.equals("cs")) { lc = 8; }
        else if (language.equals("ja")) { lc = 9; }
        else if (language.equals("ms")) { lc = 10; }
        else if (language.equals("nl")) { lc = 11; }
        else if (language.equals("pl")) { lc = 12; }
        else if (language.equals("sv")) { lc = 13; }
        else if (language.equals("tr")) { lc = 14; }
        else if (language.equals("hu")) { lc = 15; }
        else if (language.equals("de")) { lc = 16; }
        else if (language.equals("fr")) { lc = 17; }
        else if (language.equals("it")) { lc = 18; }
        else if (language.equals("ko")) { lc = 19; }
        else if (language.equals("ro")) { lc = 20; }
        else if (language.equals("zh")) { lc = 21; }
        else lc = 25;

        return lc;
    }

    @Override
    public void onBackPressed() {
                
        // Back always goes to SettingsActivity, however this screen was reached. CLEAR_TOP drops
        // any activities above an existing settings instance, and this one finishes.
        intent = new Intent(this, SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 500);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    @Override
    public void onClick(View v) {

        Intent intent;
        
        // Without an app store to take the market link, the tap does nothing.
        try {
        // View ids not listed here fall through with no tint and no launch.
        switch (v.getId()) {
        
        	case R.id.gqBtn:
         		// Multiplying by light grey (225 of 255 per channel) darkens the tapped icon to
         		// about 88% brightness as press feedback. Nothing here clears the tint, so it
         		// remains if the user comes back.
         		gqButton.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
        		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.geographytrivia"));
                startActivity(intent); break;
        			
            case R.id.fqBtn:
            	fqButton.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.flagtrivia"));
                startActivity(intent); break;
                
            case R.id.fq2Btn:
            	fq2Button.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.foodquiz"));
                startActivity(intent); break;
                
            case R.id.dogsBtn:
            	dogsButton.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.dogs"));
                startActivity(intent); break;

            case R.id.num4Btn:
            	num4Button.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.num4"));
                startActivity(intent); break;
                
            case R.id.jesusBtn:
            	jesusButton.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.jesus"));
                startActivity(intent); break;

            case R.id.presBtn:
            	presButton.setColorFilter(Color.rgb(225, 225, 225), PorterDuff.Mode.MULTIPLY);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.usa"));
                startActivity(intent); break;
  
        } // end switch
        } catch (ActivityNotFoundException e) {
        }

    } // end onClick

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.games);
        setTitle(R.string.Games);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView ad = (TextView) findViewById(R.id.AdText);
        ad.setText(getString(R.string.Ad));

        // Every button is enabled and routed to this activity's onClick, which tells them apart by
        // view id.
        dogsButton = (ImageView) findViewById(R.id.dogsBtn);
        dogsButton.setEnabled(true);
        dogsButton.setOnClickListener(this);

        presButton = (ImageView) findViewById(R.id.presBtn);
        presButton.setEnabled(true);
        presButton.setOnClickListener(this);

        jesusButton = (ImageView) findViewById(R.id.jesusBtn);
        jesusButton.setEnabled(true);
        jesusButton.setOnClickListener(this);

        num4Button = (ImageView) findViewById(R.id.num4Btn);
        num4Button.setEnabled(true);
        num4Button.setOnClickListener(this);

        fqButton = (ImageView) findViewById(R.id.fqBtn);
        fqButton.setEnabled(true);
        fqButton.setOnClickListener(this);

        gqButton = (ImageView) findViewById(R.id.gqBtn);
        gqButton.setEnabled(true);
        gqButton.setOnClickListener(this);

        fq2Button = (ImageView) findViewById(R.id.fq2Btn);
        fq2Button.setEnabled(true);
        fq2Button.setOnClickListener(this);
        
        // Always hide them first
        fqButton.setVisibility(View.GONE);
        fq2Button.setVisibility(View.GONE);
        jesusButton.setVisibility(View.GONE);
        dogsButton.setVisibility(View.GONE);
        
        // Must run after the hiding above, because the checks below only ever reveal buttons,
        // apart from the geography one.
        languageCode = getLanguageCode();
        
        if (languageCode != 1) {
        	gqButton.setVisibility(View.GONE); // hide geography game for non english
        }
        
        // Codes 1 to 4 and 16 to 18 reveal both fqButton and fq2Button.
        if (languageCode == 1 || languageCode == 2 || languageCode == 3 || languageCode == 4
        		|| languageCode == 16 || languageCode == 17 || languageCode == 18) {
        	fqButton.setVisibility(View.VISIBLE);
        	fq2Button.setVisibility(View.VISIBLE);
        }
        
        // Codes 1 through 18 reveal dogsButton, so it stays hidden only for 19, 20, 21 and the
        // fallback 25.
        if (languageCode == 1 || languageCode == 2 || languageCode == 3 || languageCode == 4
        		|| languageCode == 5 || languageCode == 6 || languageCode == 7 || languageCode == 8
        		|| languageCode == 9 || languageCode == 10 || languageCode == 11
        		|| languageCode == 12 || languageCode == 13 || languageCode == 14
        		|| languageCode == 15 || languageCode == 16 || languageCode == 17 || languageCode == 18) {
        	dogsButton.setVisibility(View.VISIBLE);
        }
        
        // jesusButton shows for codes 1 to 4, 12 and 16 to 21. A device on the fallback code 25
        // therefore sees only presButton and num4Button.
        if (languageCode == 1 || languageCode == 2 || languageCode == 3 || languageCode == 4
        		|| languageCode == 12 || languageCode == 16 || languageCode == 17 || languageCode == 18
        		|| languageCode == 19 || languageCode == 20 || languageCode == 21) {
        	jesusButton.setVisibility(View.VISIBLE);
        }
        
    } // end onCreate

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
        getMenuInflater().inflate(R.menu.other_menu_s2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	// Every navigation item starts its target with CLEAR_TOP and then finishes this screen.
    	// Settings, wallpapers and play slide in from the right, while home, like back, slides in
    	// from the left toward settings.
    	switch (item.getItemId()) {
        
	    	case R.id.settings:
	    	    intent = new Intent(this, SettingsActivity.class);
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivityForResult(intent, 500);
	            finish();
	            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	            return true;
                
	    	case R.id.wallpapers:
	    	    intent = new Intent(this, WallpapersActivity.class);
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivityForResult(intent, 500);
	            finish();
	            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	            return true;
	              
	    	case R.id.play:
	    	    intent = new Intent(this, LevelsActivity.class);
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivityForResult(intent, 500);
	            finish();
	            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	            return true;
	              
	    	case android.R.id.home:
	    	    intent = new Intent(this, SettingsActivity.class);
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivityForResult(intent, 500);
	            finish();
	            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	            return true;

	    	default:
	    		return super.onOptionsItemSelected(item);    
    	}
 
    }

}
