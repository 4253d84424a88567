/*
 * Shows a swipeable full-screen gallery of images whose rows arrive in the launching intent, with
 * share, save-to-gallery, set-as-wallpaper, source link and label toggle actions for the page on
 * screen. onCreate copies the row at the "id" extra into drawableName, title, caption, detail and
 * referenceUrl. The page listener overwrites those same fields on each swipe, so every menu action
 * works on the page selected last. Each swipe also rebuilds the options menu, which re-runs
 * prepareShareIntent and rewrites one cached JPEG that onDestroy deletes. Saving may wait on a
 * runtime permission, which onRequestPermissionsResult finishes using the bitmap field decoded
 * just before.
 */
package co.zenvotix.wonders;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FullImageActivity extends AppCompatActivity {

	int position;
	/**
	 * Page index kept in step with the pager by onPageSelected.
	 */
	int currentPosition = 0;
	String referenceUrl;
	/**
	 * Last image decoded for save or wallpaper. It is a field so onRequestPermissionsResult can
	 * still insert it after the user grants storage access, and onDestroy recycles it.
	 */
	Bitmap bitmap;
	String drawableName;
	Intent shareIntent;
	boolean permissionGranted;
    	boolean writePermitted;
    	/**
    	 * Read from the "ULEVELS" preferences file. A stored value of 0, which is also the default
    	 * when the key is absent, makes onCreate add a banner ad.
    	 */
    	SharedPreferences prefs;   
     	int unlockedLevels; 

	String title;
	String caption;
	String detail;
	/**
	 * Rows copied from the "list" extra. Columns 1 to 5 hold the drawable resource name, title,
	 * caption, detail and reference URL, read by index both in onCreate and in onPageSelected.
	 */
	String[][] images;
	ViewPager viewPager;
    	ImagePagerAdapter pagerAdapter; 

    	MenuItem shareItem;
    	private ShareActionProvider shareProvider;
    	/**
    	 * The dialog builders need this activity context, because an AlertDialog needs an activity
    	 * window to attach to.
    	 */
    	final Context activityContext = this;
    
    	RelativeLayout labelBox;
    	Animation fadeIn, fadeOut, labelShowAnim, labelHideAnim;
    	/**
    	 * 0 means the label overlay is shown and 1 means it is hidden. The label menu item toggles
    	 * it, and it is reapplied whenever the pager's scroll state changes, since each page has
    	 * its own label view.
    	 */
    	int labelHidden = 0;
   	private AdView adView;


    /* Create the content shared via share intent */
    private void prepareShareIntent() {

        // Installs an empty VM policy, which replaces whatever VM policy was active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        
        Uri uri = null;
        File filepath = null;
        
        try {
        // Resolves drawableName to a resource id at run time, so the shared image follows the page
        // selected last. The raw bytes go to one fixed cache file name, so each call overwrites
        // the previous copy.
        int resourceId = WondersApplication.getAppContext().getResources().getIdentifier(drawableName, "drawable", WondersApplication.getAppContext().getPackageName());
        InputStream i = getResources().openRawResource(resourceId);
        filepath = new File(getApplicationContext().getCacheDir(), "wonders2968.jpg");
        
        FileOutputStream o = new FileOutputStream(filepath);

        copyStream(i, o);

        i.close();
        o.flush();
        o.close();

	    } catch (Exception e) {}
        
	    // The authority string must match a FileProvider declared in the manifest, or
	    // getUriForFile throws IllegalArgumentException.
	    uri = FileProvider.getUriForFile(getApplicationContext(), "com.example.wonders.fileprovider", filepath);
	    
        // Relies on shareItem having been set in onCreateOptionsMenu, which calls this method
        // right after finding it.
        shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        
        String shareExtraText = "\n" + title + "\n" + "http://play.google.com/store/apps/details?id=com.example.wonders";
	    
	shareIntent = new Intent(Intent.ACTION_SEND);
	shareIntent.setType("image/*");
	shareIntent.putExtra(Intent.EXTRA_TEXT,shareExtraText);
	shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
	// The read grant lets the receiving app open the content URI without holding its own
	// permission to this app's provider.
	shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	shareProvider.setShareIntent(shareIntent);

    }
    
    /**
     * Copies in chunks of up to 1024 bytes until read returns -1 at end of stream. Neither stream
     * is closed here, so the caller must close both.
     */
    private void copyStream(InputStream
    	    input, OutputStream output) throws IOException
    	 {
    	    byte[] buffer = new byte[1024]; // Adjust if you want
    	    int bytesRead;
    	    while ((bytesRead = input.read(buffer)) != -1)
    	    {
    	      output.write(buffer, 0, bytesRead);
    	    }
    	 }
    
	@Override
	public void onBackPressed() {
		
	    super.onBackPressed();
	    // Slides the gallery out to the right, the same transition as the home-button path in
	    // onOptionsItemSelected.
	    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        System.gc();
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.full_image);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
 	    
        
        prefs = getSharedPreferences("ULEVELS", MODE_PRIVATE);
	     
        unlockedLevels = prefs.getInt("ULEVELS", 0);
            
        // The banner is built only when the stored count is 0. Otherwise adView stays null, which
        // is why onPause, onResume and onDestroy check it before use.
        if (unlockedLevels == 0) { 
 	        adView = new AdView(this);
 	        adView.setAdSize(AdSize.SMART_BANNER);
 	        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
 	        RelativeLayout adBox;
 	        adBox = (RelativeLayout) findViewById(R.id.adView);
 	        adBox.addView(adView);
       
            		// Initiate a generic request to load it with an ad
 	        AdRequest adRequest = new AdRequest.Builder().build();
 	        adView.loadAd(adRequest);
        }   


            // The "id" extra is the starting page and indexes images directly, so it must lie
            // within the rows of "list".
            position = getIntent().getExtras().getInt("id");
            currentPosition = position;
            
            // Callers must supply "list" as an Object array whose elements are String arrays. Each
            // element is cast, and the row lookups below index images without a null check.
            Object[] list = (Object[]) getIntent().getExtras().getSerializable("list");

            if (list !=null) {
            	images = new String[list.length][];
            	for (int i = 0; i < list.length; i++) {
                    images[i]= (String[]) list[i];           
                }     
            }

            // onPageSelected repeats these same five reads for later pages, so both places must
            // change together if the column layout changes.
            drawableName = images[position][1].toString();
            title = images[position][2].toString();
            caption = images[position][3].toString();
            detail = images[position][4].toString();
            referenceUrl = images[position][5].toString();
	    
	    	// start display
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            pagerAdapter = new ImagePagerAdapter(this, images);
	    
            viewPager.setAdapter(pagerAdapter);
	    
            viewPager.setCurrentItem(position);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		    
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		    	
		}

		public void onPageSelected(int position) {
          		currentPosition = position;
          		drawableName = images[position][1].toString();
          		title = images[position][2].toString();
          		caption = images[position][3].toString();
          		detail = images[position][4].toString();
              		referenceUrl = images[position][5].toString();
		    
          		// Rebuilding the menu re-runs onCreateOptionsMenu, which regenerates the share
          		// intent and cache file for the newly selected image.
          		supportInvalidateOptionsMenu();
		    
		}

		public void onPageScrollStateChanged(int arg0) {
		    
		  // Finds the current page's label by the tag "labelbox" followed by the page index, so
		  // the tag format must match the one the pages carry. This applies the hidden or shown
		  // state to the page that scrolled in.
		  labelBox = (RelativeLayout) viewPager.findViewWithTag("labelbox" + viewPager.getCurrentItem());
		    if (labelHidden == 1) {
		    	labelBox.setVisibility(View.GONE);
		    } else {
		    	labelBox.setVisibility(View.VISIBLE);		
		    }
		    
		}
            });
         
         // Two 3000 ms alpha animations, one taking opacity from 0 to 1 and the other from 1 to 0.
         fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(3000);

        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(3000);
        
        Context context;
        context = getApplicationContext();
        labelShowAnim = AnimationUtils.loadAnimation(context, R.anim.label_anim_in);
        labelHideAnim = AnimationUtils.loadAnimation(context, R.anim.label_anim_out);
     
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.image_menu, menu);
		
		// The share item must be looked up before prepareShareIntent, which reads shareItem to get
		// its provider.
		shareItem = menu.findItem(R.id.share);

		prepareShareIntent();
		
		return true;
		
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    	    	  	
        if (adView != null) {
            adView.destroy();
        }
      
        if (bitmap != null) {
        	bitmap.recycle();
        	bitmap = null;
        }
        
	   // Removes the copy written by prepareShareIntent. The file name must stay identical in both
	   // places.
	   File cachepath = new File(getApplicationContext().getCacheDir(), "wonders2968.jpg");
	   cachepath.delete();
        
        System.gc();
    }
    
	   @Override
	   public boolean onOptionsItemSelected(MenuItem item) {

	  switch (item.getItemId()) {
	  case R.id.reference:
          Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(referenceUrl));
          startActivity(i);
		    return true;
		    
		case R.id.save:

		    AlertDialog.Builder dialog = new AlertDialog.Builder(activityContext);
		    dialog.setTitle(R.string.SaveImage);
		    dialog.setMessage(getResources().getText(R.string.SaveImage3)) 
		            .setCancelable(true)
		            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            
				    // The bitmap is decoded before the permission check. If the check starts a
				    // request, onRequestPermissionsResult can then insert this same image once
				    // access is granted.
				    bitmap = BitmapFactory.decodeResource(WondersApplication.getAppContext().getResources(), WondersApplication.getAppContext().getResources().getIdentifier(drawableName, "drawable", WondersApplication.getAppContext().getPackageName()));
				    
				    writePermitted = checkStoragePermission();
				    
				    if (writePermitted) {
					    // Inserts into the device's image collection with no title or description.
					    MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null); 
					    Toast.makeText(FullImageActivity.this, R.string.SaveImage4, Toast.LENGTH_LONG).show();
				    }     
				       
		            }
		            })        
		            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

		            public void onClick(DialogInterface dialog, int id) {
		            dialog.cancel();
		            }
		            });
		    	
		    AlertDialog alertDialog = dialog.create();
		    alertDialog.show();
		
			return true;
		    
		case R.id.wallpaper:
          
		    AlertDialog.Builder dialog2 = new AlertDialog.Builder(activityContext);
		    dialog2.setTitle(R.string.Wallpaper);
		    dialog2.setMessage(getResources().getText(R.string.Wallpaper3)) 
		            .setCancelable(true)
		            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {

				    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
				    
				    try {	    
					    bitmap = BitmapFactory.decodeResource(WondersApplication.getAppContext().getResources(), WondersApplication.getAppContext().getResources().getIdentifier(drawableName, "drawable", WondersApplication.getAppContext().getPackageName()));
					    myWallpaperManager.setBitmap(bitmap);
					    Toast.makeText(FullImageActivity.this, R.string.Wallpapers4, Toast.LENGTH_LONG).show();
					    
				    } catch (IOException e) {
					    e.printStackTrace();
				    }
			    
		            }
		            })
		            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

		            public void onClick(DialogInterface dialog, int id) {
		            	dialog.cancel();
	            }
		    	});
		    AlertDialog alertDialog2 = dialog2.create();
		    alertDialog2.show();
			return true;
			
	    case R.id.label:
		  // Starts the exit or entry animation, then sets the final visibility at once.
		  // labelHidden records the state so later swipes keep it.
		  labelBox = (RelativeLayout) viewPager.findViewWithTag("labelbox" + viewPager.getCurrentItem());
		  if (labelHidden == 0) {
			    labelBox.startAnimation(labelHideAnim);			  
			    labelBox.setVisibility(View.GONE);
			    labelHidden = 1;
		    } else {
			    labelBox.startAnimation(labelShowAnim);
		    	labelBox.setVisibility(View.VISIBLE);
		    	labelHidden = 0;
		    }
		return true;
		
        case android.R.id.home:
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;

	      default:
	      return super.onOptionsItemSelected(item);    
	  }
	  
	   }
		
		@Override
		public void onPause() {
			   if (adView != null) {
				     adView.pause();
				   }
				   super.onPause();
				}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result is checked, matching the single permission requested in
    // checkStoragePermission. On denial nothing is saved and no message appears.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		    MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null); 
            Toast.makeText(FullImageActivity.this, R.string.SaveImage4, Toast.LENGTH_LONG).show();
		    permissionGranted = true;
     }

	}

public boolean checkStoragePermission() {
    // On API 23 and later without the write grant, this starts the system request with code 1 and
    // returns false, so the caller skips saving and the save happens in
    // onRequestPermissionsResult. Below API 23 it returns true straight away.
    if (Build.VERSION.SDK_INT>=23 && 
            checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
    {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
        return false;
    } else {
    	return true;
    }
}

	@Override
	public void onResume() {
		   super.onResume();
		   if (adView != null) {
		     adView.resume();
		   }
		}

}
