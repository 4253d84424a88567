/*
 * Drives one grid through two modes held in rows and showingGroups: group icons first, then the
 * pictures of a group or of a search. Each query opens a DatabaseHelper, reads and closes it, and
 * show swaps in the rows and the mode together so a click index always points into the rows on
 * screen. A click on a group loads its pictures; a click on a picture passes the rows shown and
 * the position to the full image viewer.
 */
package co.zenvotix.wonders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import co.zenvotix.wonders.database.DatabaseHelper;

/**
 * The wallpaper gallery: the group icons first, then a group's pictures or the pictures a label
 * search finds. A picture opens FullImageActivity over the rows shown.
 */
public class WallpapersActivity extends BackToLevelsActivity {

    GridView grid;
    EditText searchText;
    /**
     * Group rows hold id, icon, name and group number; picture rows hold id, drawable, title,
     * caption, detail and reference. Both keep the drawable at 1 and the text shown at 2.
     */
    String[][] rows;
    /**
     * True while the grid shows groups; decides whether a click loads a group or opens a picture.
     */
    boolean showingGroups;
    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wallpapers);
        setTitle(R.string.Wallpapers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        grid = (GridView) findViewById(R.id.wallpaperGrid);
        searchText = (EditText) findViewById(R.id.searchText);

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        show(dbHelper.getIconItems(), true);
        dbHelper.close();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showingGroups) {
                    DatabaseHelper dbHelper = new DatabaseHelper(WallpapersActivity.this);
                    // Index 3 of a group row is the group number that the picture query takes.
                    show(dbHelper.getWallpapersByGroup(rows[position][3]), false);
                    dbHelper.close();
                } else {
                    intent = new Intent(WallpapersActivity.this, FullImageActivity.class);
                    // The viewer gets the whole table shown and starts at the tapped index, so it
                    // can page to the neighbours.
                    intent.putExtra("id", position);
                    intent.putExtra("list", rows);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHelper dbHelper = new DatabaseHelper(WallpapersActivity.this);
                // Trimmed so leading or trailing spaces do not change the match.
                String[][] found = dbHelper.searchLabels(searchText.getText().toString().trim());
                dbHelper.close();
                // searchLabels answers null when no label matches.
                if (found == null) {
                    Toast.makeText(WallpapersActivity.this, R.string.NoMatch, Toast.LENGTH_LONG).show();
                } else {
                    // Results show in picture mode, so a tap opens the viewer even if groups were
                    // shown before the search.
                    show(found, false);
                }
            }
        });
    }

    private void show(String[][] items, boolean groups) {
        rows = items;
        showingGroups = groups;
        grid.setAdapter(new ArrayAdapter<String[]>(this, R.layout.wallpaper_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The item layout's root must be a TextView, because ArrayAdapter casts the
                // inflated view to one.
                TextView item = (TextView) super.getView(position, convertView, parent);
                String[] row = getItem(position);
                item.setText(row[2]);
                // The icon goes above the text; an unknown drawable name gives id 0, which leaves
                // no icon.
                item.setCompoundDrawablesWithIntrinsicBounds(0,
                        getResources().getIdentifier(row[1], "drawable", getPackageName()), 0, 0);
                return item;
            }
        });
    }
}
