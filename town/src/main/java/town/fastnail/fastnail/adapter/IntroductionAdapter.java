/*
 * PagerAdapter that shows a fixed list of ready-made IntroductionItem views, one per page. Each
 * page's view also serves as its key, so isViewFromObject compares by identity and destroyItem
 * removes the same object that instantiateItem added. Page state is neither saved nor restored.
 */
package town.fastnail.fastnail.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import town.fastnail.fastnail.introduction.IntroductionItem;

/**
 * IntroductionAdapter class.
 */
public class IntroductionAdapter extends PagerAdapter {

    /**
     * The introductionItemList.
     */
    private ArrayList<IntroductionItem> introductionItemList = null;

    /**
     * Instantiates a new introduction adapter.
     *
     * @param introductionItemList the introduction item list
     */
    public IntroductionAdapter(ArrayList<IntroductionItem> introductionItemList) {
        this.introductionItemList = introductionItemList;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Object obj = null;
        if (this.introductionItemList != null) {
            View view = this.introductionItemList.get(position);

            ViewPager viewPager = (ViewPager) container;
            // A view can have only one parent, so it must be removed in destroyItem before the
            // pager can add it again for the same page.
            viewPager.addView(view, 0);

            obj = view;
        }

        return obj;
    }

    @Override
    public int getCount() {
        int num = 0;
        if (this.introductionItemList != null) {
            num = this.introductionItemList.size();
        }

        return num;
    }

    @Override
    public boolean isViewFromObject(android.view.View view, Object obj) {
        return view == ((View) obj);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        View view = (View) obj;
        ViewPager viewPager = (ViewPager) container;

        viewPager.removeView(view);
    }

    @Override
    public void finishUpdate(View arg0) {
    }
}
