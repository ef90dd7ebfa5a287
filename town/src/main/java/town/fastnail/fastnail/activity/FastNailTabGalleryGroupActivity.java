/*
 * Gallery group activity whose first screen depends on the static
 * FastNailApplication.isOpenDetailFromDeeplink. When it is set, the activity pushes
 * NailDetailActivity with the gallery item taken from the application's link data; otherwise it
 * pushes GalleryActivity. The flag is read here but not cleared.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

import town.fastnail.fastnail.FastNailApplication;

public class FastNailTabGalleryGroupActivity  extends FastNailGroupActivity {


    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        if(FastNailApplication.isOpenDetailFromDeeplink){
            Intent i = new Intent(getParent(), NailDetailActivity.class);
            i.putExtra("GalleryItem",((FastNailApplication)getApplication()).getGalleryItemFromLink());
            removeActivty("NailDetailActivity");
            push("NailDetailActivity", i);
        }
        else {
            push("GalleryActivity", new Intent(this, GalleryActivity.class));
        }
    }
}
