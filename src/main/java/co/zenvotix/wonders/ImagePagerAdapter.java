/*
 * Builds one ViewPager page per row of a string table, filling an image and three text views from
 * fixed row indices. The pager asks for a page with instantiateItem, matches it back with
 * isViewFromObject, and hands it to destroyItem when it leaves the window.
 */
package co.zenvotix.wonders;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page per image row: the picture named at index 1, and a caption box tagged "labelbox" plus
 * the page index with the title, caption and detail at 2, 3 and 4.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final String[][] images;

    public ImagePagerAdapter(Context context, String[][] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the container only supplies layout params, then
        // added by hand below, since a PagerAdapter's instantiateItem must add its own view.
        View page = LayoutInflater.from(context).inflate(R.layout.image_page, container, false);
        String[] row = images[position];
        ((ImageView) page.findViewById(R.id.image)).setImageResource(
                context.getResources().getIdentifier(row[1], "drawable", context.getPackageName()));
        // The position in the tag lets a caller find this one page's caption box with
        // findViewWithTag.
        page.findViewById(R.id.labelBox).setTag("labelbox" + position);
        ((TextView) page.findViewById(R.id.title)).setText(row[2]);
        ((TextView) page.findViewById(R.id.caption)).setText(row[3]);
        ((TextView) page.findViewById(R.id.detail)).setText(row[4]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
