/*
 * Backs a ViewPager with one ImageView page per entry in links, and every page shows the same
 * poster drawable stretched to fill. instantiateItem builds a page and adds it to the container,
 * and destroyItem removes it again. Because the page's key object is the view itself,
 * isViewFromObject can compare by identity.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.matkakalyansatta.app.R;

/** One page a poster link: a placeholder image described by its link. */
public class PosterAdapter extends PagerAdapter {
    private final Context context;
    private final String[] links;

    public PosterAdapter(Context context, String[] links) {
        this.context = context;
        this.links = links;
    }

    @Override
    public int getCount() {
        return links.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.poster);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The link is only used as accessibility text; nothing here loads it.
        image.setContentDescription(links[position]);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
