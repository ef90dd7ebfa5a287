/*
 * Shows four onboarding pages in a ViewPager with a row of indicator dots and logs each page view
 * and the skip action with Repro. Leaving goes to the login screen, either through the skip button
 * or through an extra swipe on the last page. Page changes light the matching dot through
 * changeState, while counters in the scroll listener decide when resting on the last page counts
 * as leaving.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import io.repro.android.Repro;

import java.util.ArrayList;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.IntroductionAdapter;
import town.fastnail.fastnail.introduction.IntroductionItem;
import town.fastnail.fastnail.introduction.IntroductionPoint;

public class IntroductionActivity extends FastNailActivity {

    ViewPager viewPager;

    private ArrayList<IntroductionPoint> introductionPointList = new ArrayList<IntroductionPoint>();
    /**
     * Number of onPageScrolled calls that must have happened in total before the last-page check
     * can act; COUNT_RIGHT counts every such call.
     */
    private int DEFAULTCOUNT= 2;
    private int COUNT_RIGHT = 0;
    /**
     * COUNT keeps the login screen from starting more than once; allowGo needs two settled
     * callbacks on the last page in a row.
     */
    private int COUNT = 0;
    private boolean allowGo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction);

        ArrayList<IntroductionItem> list = new ArrayList<IntroductionItem>();
        list.add(new IntroductionItem(this,1));
        list.add(new IntroductionItem(this,2));
        list.add(new IntroductionItem(this,3));
        list.add(new IntroductionItem(this,4));

        IntroductionAdapter introductionAdapter = new IntroductionAdapter(list);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(introductionAdapter);

        LinearLayout layoutPageNumber = (LinearLayout) findViewById(R.id.layoutPageNumber);
        // Adds list.size()+1 dots, five for four pages; only the first starts active, and the last
        // has no right margin.
        for (int i = 0; i < list.size() + 1; i++) {
            IntroductionPoint point = new IntroductionPoint(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.point_width),
                    getResources().getDimensionPixelSize(R.dimen.point_width));
            // The margin of 30 is in raw pixels, not dp.
            if (i != list.size()) params.rightMargin = 30;
            else params.rightMargin = 0;
            if (i == 0) point.changeState(true);
            else point.changeState(false);
            point.setLayoutParams(params);
            layoutPageNumber.addView(point);
            introductionPointList.add(point);
        }

        final IntroductionActivity context = this;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                changeState(index);
                switch (index) {
                    case 0:
                        Repro.track(getString(R.string.repro_title_introduce_1));
                        break;
                    case 1:
                        Repro.track(getString(R.string.repro_title_introduce_2));
                        break;
                    case 2:
                        Repro.track(getString(R.string.repro_title_introduce_3));
                        break;
                    case 3:
                        Repro.track(getString(R.string.repro_title_introduce_4));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Swiping past the last page opens the login screen
                if (position == 3 && positionOffsetPixels == 0) {
                    if (COUNT_RIGHT >= DEFAULTCOUNT) {
                        if (allowGo) {
                            if (COUNT == 0) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            COUNT++;
                        }

                        if (!allowGo) allowGo = true;
                    }
                } else allowGo = false;
                COUNT_RIGHT++;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Turns on only the dot at position; a position beyond the list leaves all dots off.
     */
    public void changeState(int position) {
        for (int i = 0; i < introductionPointList.size(); i++) {
            if (i == position) {
                introductionPointList.get(i).changeState(true);
            } else {
                introductionPointList.get(i).changeState(false);
            }
        }
    }

    /**
     * Logs an event named after the current page plus the start-app action, with a single space as
     * the name if the page is outside 0 to 3, then opens login and finishes, so Back does not
     * return here.
     */
    public void skip(View view) {
        int currentItem = viewPager.getCurrentItem();
        String reproTrackName = " ";
        switch (currentItem) {
            case 0:
                reproTrackName = getString(R.string.repro_title_introduce_1) + " " + getString(R.string.repro_action_start_app);
                break;
            case 1:
                reproTrackName = getString(R.string.repro_title_introduce_2) + " " + getString(R.string.repro_action_start_app);
                break;
            case 2:
                reproTrackName = getString(R.string.repro_title_introduce_3) + " " + getString(R.string.repro_action_start_app);
                break;
            case 3:
                reproTrackName = getString(R.string.repro_title_introduce_4) + " " + getString(R.string.repro_action_start_app);
                break;
        }
        Repro.track(reproTrackName);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
