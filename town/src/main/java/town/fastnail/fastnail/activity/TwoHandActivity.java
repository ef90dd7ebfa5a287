/*
 * Runs a pairwise survey: it fetches a list of nail designs, shows them two at a time in left and
 * right image views, and sends the user's pick from each pair to the server. currentIndex is
 * shared by setTwoHand and both click handlers. After each display it points just past the pair on
 * screen, so the handlers read that pair at currentIndex-2 and currentIndex-1. Picked ids collect
 * in idList. Once the list runs out, they are joined, saved on the stored user, and the group host
 * is sent to the gallery.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.search.SearchSurveyResult;

public class TwoHandActivity extends FastNailActivity {
    /**
     * Index of the first item of the next pair to show. It grows by 2 on every call to setTwoHand,
     * so it stays even.
     */
    private int currentIndex = 0;
    /**
     * Null until getTwoNail succeeds. The click handlers return early while it is null.
     */
    private SearchSurveyResult _searchSurveyResult;
    /**
     * Id of the chosen item from each answered pair, in the order the pairs were answered.
     */
    private ArrayList<String> idList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_hand);

        // The loading indicator is hidden only on success, after the first pair has been set.
        Loading.show(getParent(), getResources().getString(R.string.loading));
        getFastNailApplication().getFastNailService().getTwoNail(new FastNailCallback<SearchSurveyResult>(getParent()) {
            @Override
            public void success(SearchSurveyResult searchSurveyResult, Response response) {
                super.success(searchSurveyResult, response);
                // Stored before setTwoHand runs, because that method reads the list from this
                // field.
                _searchSurveyResult = searchSurveyResult;
                setTwoHand();
                Loading.hide();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    public void back(View v) {
        // With false, moveTaskToBack moves the task only if this activity is the task's root.
        // finish then closes this activity in either case.
        moveTaskToBack(false);
        finish();
    }


    // Shows the next pair of nail images and advances the index past them
    private void setTwoHand() {
        if (_searchSurveyResult != null) {
            // Both sides are made clickable here because the click handlers disable them while a
            // choice is being sent.
            findViewById(R.id.layoutHandLeft).setClickable(true);
            findViewById(R.id.layoutHandRight).setClickable(true);

            ImageView imageHandLeft = (ImageView) findViewById(R.id.imageHandLeft);
            ImageView imageHandRight = (ImageView) findViewById(R.id.imageHandRight);

            // Only the left index is checked against the size. The right image reads currentIndex
            // + 1, so the list is expected to hold whole pairs.
            if (currentIndex < _searchSurveyResult.getSearchSurveyList().size()) {
                Picasso
                        .with(this)
                        .load(_searchSurveyResult.getSearchSurveyList().get(currentIndex).getImageUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(imageHandLeft, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });

                Picasso
                        .with(this)
                        .load(_searchSurveyResult.getSearchSurveyList().get(currentIndex + 1).getImageUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(imageHandRight, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
            // Runs even when no pair was loaded. With 4 items the index goes 0 -> 2 after the
            // first pair and 2 -> 4 after the second.
            currentIndex = currentIndex + 2;

        }
    }

    public void handLeftClick(View v) {
        // The tracked event name is two string resources joined by a space.
        Repro.track(getString(R.string.repro_title_show_hand) + " " + getString(R.string.repro_action_a_click));

        // Both sides are disabled together, so a second tap cannot send another choice for the
        // same pair before the response arrives.
        findViewById(R.id.layoutHandLeft).setClickable(false);
        findViewById(R.id.layoutHandRight).setClickable(false);
        // Stops when there is no survey or the index has run past the end. With 4 items the index
        // tops out at 4, which still passes this check.
        if (_searchSurveyResult == null || currentIndex > _searchSurveyResult.getSearchSurveyList().size()) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        // The left pick sends the left item (currentIndex-2) as nail_id and the right item
        // (currentIndex-1) as unselected_nail_id. Ids are turned into strings by appending "".
        param.put("nail_id", _searchSurveyResult.getSearchSurveyList().get(currentIndex - 2).getId() + "");
        param.put("unselected_nail_id", _searchSurveyResult.getSearchSurveyList().get(currentIndex - 1).getId() + "");
        getFastNailApplication().getFastNailService().updateTwoNail(param, new FastNailCallback<RequestResult>(getParent()) {
            @Override
            public void success(RequestResult requestResult, Response response) {
                super.success(requestResult, response);
                // The id is added only after the server accepts the choice. A failed request adds
                // nothing and makes both sides clickable again.
                idList.add(_searchSurveyResult.getSearchSurveyList().get(currentIndex - 2).getId() + "");
                // currentIndex already points past the answered pair. With 4 items it is 4 after
                // the second pair, so the survey ends; with 2 items it ends after the first pair.
                if (currentIndex >= _searchSurveyResult.getSearchSurveyList().size()) {
                    // Joins the ids with commas: ids 12 then 7 give "12,7". The empty-string check
                    // keeps a comma off the front.
                    String nailList = "";
                    for (int i = 0; i < idList.size(); i++) {
                        if (nailList.length() == 0) {
                            nailList += idList.get(i);
                        } else {
                            nailList += ("," + idList.get(i));
                        }
                    }
                    // The result is saved only when a stored user exists; the navigation below
                    // runs either way.
                    UserModel userModel = fastNailApplication.getUserPrefs().getUser();
                    if (userModel != null) {
                        userModel.setSurveyNailId(nailList);
                        fastNailApplication.getUserPrefs().updateUser(userModel);
                    }

                    // getParent() is cast to FastNailGroupActivity, so this screen must be hosted
                    // in that group or the cast throws ClassCastException. GalleryActivity is then
                    // removed and pushed twice under the same name: first with
                    // FLAG_ACTIVITY_CLEAR_TOP, then without it.
                    FastNailGroupActivity activity = (FastNailGroupActivity) getParent();
                    Intent intent = new Intent(getParent(), GalleryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.removeActivty("GalleryActivity");
                    activity.push("GalleryActivity", intent);

                    Intent intent2 = new Intent(getParent(), GalleryActivity.class);
                    activity.removeActivty("GalleryActivity");
                    activity.push("GalleryActivity", intent2);

                    // sPageTabActivity is a shared field on the application and may be null.
                    // Header scrolling is re-enabled only when it is set.
                    if (fastNailApplication.sPageTabActivity != null) {
                        fastNailApplication.sPageTabActivity.setScrollEnableForHeader(true);
                    }

                } else {
                    // Pairs remain, so the next one is shown; setTwoHand also makes both sides
                    // clickable again.
                    setTwoHand();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // The same pair can be answered again, because currentIndex and idList are left
                // unchanged on failure.
                findViewById(R.id.layoutHandLeft).setClickable(true);
                findViewById(R.id.layoutHandRight).setClickable(true);
            }
        });
    }

    /**
     * Mirrors handLeftClick with the indexes swapped: the right item (currentIndex-1) is sent as
     * chosen and the left item (currentIndex-2) as unselected. The right id is the one added to
     * idList, and the end-of-survey flow is the same.
     */
    public void handRightClick(View v) {
        Repro.track(getString(R.string.repro_title_show_hand) + " " + getString(R.string.repro_action_b_click));

        findViewById(R.id.layoutHandLeft).setClickable(false);
        findViewById(R.id.layoutHandRight).setClickable(false);
        if (_searchSurveyResult == null || currentIndex > _searchSurveyResult.getSearchSurveyList().size()) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("nail_id", _searchSurveyResult.getSearchSurveyList().get(currentIndex - 1).getId() + "");
        param.put("unselected_nail_id", _searchSurveyResult.getSearchSurveyList().get(currentIndex - 2).getId() + "");
        getFastNailApplication().getFastNailService().updateTwoNail(param, new FastNailCallback<RequestResult>(getParent()) {
            @Override
            public void success(RequestResult requestResult, Response response) {
                super.success(requestResult, response);

                idList.add(_searchSurveyResult.getSearchSurveyList().get(currentIndex - 1).getId() + "");
                if (currentIndex >= _searchSurveyResult.getSearchSurveyList().size()) {
                    String nailList = "";
                    for (int i = 0; i < idList.size(); i++) {
                        if (nailList.length() == 0) {
                            nailList += idList.get(i);
                        } else {
                            nailList += ("," + idList.get(i));
                        }
                    }
                    UserModel userModel = fastNailApplication.getUserPrefs().getUser();
                    if (userModel != null) {
                        userModel.setSurveyNailId(nailList);
                        fastNailApplication.getUserPrefs().updateUser(userModel);
                    }

                    FastNailGroupActivity activity = (FastNailGroupActivity) getParent();
                    Intent intent = new Intent(getParent(), GalleryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.removeActivty("GalleryActivity");
                    activity.push("GalleryActivity", intent);

                    Intent intent2 = new Intent(getParent(), GalleryActivity.class);
                    activity.removeActivty("GalleryActivity");
                    activity.push("GalleryActivity", intent2);

                    if (fastNailApplication.sPageTabActivity != null) {
                        fastNailApplication.sPageTabActivity.setScrollEnableForHeader(true);
                    }

                } else {
                    setTwoHand();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                findViewById(R.id.layoutHandLeft).setClickable(true);
                findViewById(R.id.layoutHandRight).setClickable(true);
            }
        });
    }
}
