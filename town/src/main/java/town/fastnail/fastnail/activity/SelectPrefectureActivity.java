/*
 * Prefecture picker opened from MyProfileActivity, which it reaches through the static
 * sMyProfileActivity set before launch. It shows that activity's prefecture list with the current
 * choice marked. The list narrows as the user types, and a tap reports the chosen position back
 * and closes the screen.
 */
package town.fastnail.fastnail.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.SelectPrefectureAdapter;
import town.fastnail.fastnail.home.HomePrefectureItem;

public class SelectPrefectureActivity extends FastNailActivity {
    /**
     * Must be assigned before this activity is created, because initView reads the list and the
     * selected position from it straight away.
     */
    public static MyProfileActivity sMyProfileActivity;

    private SelectPrefectureAdapter selectPrefectureAdapter;
    private ArrayList<HomePrefectureItem> prefectureItemList = null;
    private ListView mLvPrefecture;
    private EditText mEditFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_prefecture);
        initView();
    }

    private void initView() {
        prefectureItemList = sMyProfileActivity.getPrefectureItemList();
        mLvPrefecture = (ListView) findViewById(R.id.lv_prefecture);
        mEditFilter = (EditText) findViewById(R.id.edit_filter);

        // The adapter receives the same list object that getFilterResultCount uses, so both work
        // over the same items.
        selectPrefectureAdapter = new SelectPrefectureAdapter(SelectPrefectureActivity.this, true, prefectureItemList);

        int prefecturePos = sMyProfileActivity.getPrefectureSelectedPosition();
        // A negative position means no prefecture is chosen yet, so no row is marked.
        if (prefecturePos >= 0) {
            selectPrefectureAdapter.setSelectedPosition(prefecturePos);
        }
        mLvPrefecture.setAdapter(selectPrefectureAdapter);

        mLvPrefecture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPrefectureAdapter.setSelectedPosition(position);
                selectPrefectureAdapter.notifyDataSetChanged();
                // Passes back the position tapped in the list as the adapter shows it, then closes
                // without any further confirmation.
                sMyProfileActivity.setPrefectureNameByPosition(position);
                SelectPrefectureActivity.this.finish();
            }
        });
        mEditFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Hides the whole list when the typed text matches no name, rather than showing an
                // empty list.
                if (getFilterResultCount(s.toString()) == 0) {
                    mLvPrefecture.setVisibility(View.GONE);
                } else {
                    mLvPrefecture.setVisibility(View.VISIBLE);
                }
                selectPrefectureAdapter.setFilterKey(s.toString());
                selectPrefectureAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hide the search icon while a filter is entered
                if (s.toString().length() > 0) {
                    mEditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mEditFilter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Counts items whose name contains the key as a case-sensitive substring. An empty key counts
     * every item, so clearing the filter shows the list again whenever the list is non-empty.
     * Example: with names "Tokyo" and "Kyoto", the key "kyo" matches only "Tokyo" and returns 1.
     */
    private int getFilterResultCount(String key) {
        if (!key.equals("")) {
            int count = 0;
            for (HomePrefectureItem item : prefectureItemList) {
                if (item.getName().contains(key)) {
                    count++;
                }
            }
            return count;
        }
        return prefectureItemList.size();

    }
}
