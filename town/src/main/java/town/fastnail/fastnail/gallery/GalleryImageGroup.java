/*
 * Lays out a row of gallery cells. The constructor builds one child view per entry in the supplied
 * list, each sized to share the inherited WIDTH across COL_NUMBER columns. Later calls are passed
 * on to those children. loadData and manageMemory flip the shared isRecycle flag, so loading
 * images and releasing bitmaps take turns rather than repeat. Both favorite checks refresh the
 * children's icons from the stored favorites.
 */
package town.fastnail.fastnail.gallery;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import town.fastnail.fastnail.image.ImageGroup;

public class GalleryImageGroup extends ImageGroup {
	private ArrayList<GalleryItem> galleryItemList;
	/**
	 * True means the children hold no loaded bitmaps. It starts true so that the first loadData
	 * call loads. loadData and manageMemory each act only when the flag is in the state they
	 * expect, then flip it.
	 */
	public boolean isRecycle = true;
	
	public ArrayList<GalleryItem> getGalleryItemList() {
		return galleryItemList;
	}

	public void setGalleryItemList(ArrayList<GalleryItem> galleryItemList) {
		this.galleryItemList = galleryItemList;
	}
	
	public GalleryImageGroup(Context context, int currentScreenWidth,  int px, int padding, ArrayList<GalleryItem> galleryItemList) {
		super(context, currentScreenWidth, px, padding);
		// Set after super() so that it replaces the inherited column count before
		// initLayoutWithParam reads it.
		COL_NUMBER = 2;
		setGalleryItemList(galleryItemList);
		initLayoutWithParam();
	}
	
	private void initLayoutWithParam() {
		// Splits the width into COL_NUMBER equal items, with PADDING before, between and after
		// them. For example, WIDTH 720, PADDING 10 and two columns give (720 − 30) / 2 = 345.
		int widthItem = (WIDTH - (PADDING * (COL_NUMBER + 1)) ) / COL_NUMBER;
		for(int i=0; i < getGalleryItemList().size(); i++){
			GalleryImageItem galleryImageItem = new GalleryImageItem(getContext(), widthItem, getGalleryItemList().get(i));
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(widthItem, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Only index COL_NUMBER − 1 (index 1 with two columns) also gets a right margin of PX.
			// Every other index gets only a left margin.
			if( i == (COL_NUMBER - 1) ) {
				llp.setMargins(PX, 0, PX, PADDING);
			} else {
				llp.setMargins(PX, 0, 0, PADDING);
			}
			galleryImageItem.setLayoutParams(llp);
			addView(galleryImageItem);
		}
	}
	
	public void updateItem(GalleryItem galleryItem) {
		// Adds a view only while the stored list holds fewer than COL_NUMBER entries. The new item
		// is not added to galleryItemList itself.
		if(getGalleryItemList().size() < COL_NUMBER) {
			int widthItem = (WIDTH - (PADDING * (COL_NUMBER + 1)) ) / COL_NUMBER;
			GalleryImageItem galleryImageItem = new GalleryImageItem(getContext(), widthItem, galleryItem);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(widthItem, LinearLayout.LayoutParams.WRAP_CONTENT);
			if( (getGalleryItemList().size() - 1) == (COL_NUMBER - 1) ) {
				llp.setMargins(PX, 0, PX, PADDING);
			} else {
				llp.setMargins(PX, 0, 0, PADDING);
			}
			galleryImageItem.setLayoutParams(llp);
			addView(galleryImageItem);
		}
	}
	
	public void checkFavorite() {
    	for(int i = 0; i < getChildCount(); i++) {
    		// Every child must be a GalleryImageItem, or this cast throws ClassCastException.
    		GalleryImageItem galleryImageItem = (GalleryImageItem) getChildAt(i);
    		if(galleryImageItem != null) {
    			galleryImageItem.checkFavorite();
    		}
		}
	}
	
	public void checkFavorite(int id) {
    	for(int i = 0; i < getChildCount(); i++) {
    		GalleryImageItem galleryImageItem = (GalleryImageItem) getChildAt(i);
    		if(galleryImageItem != null) {
    			// Only children showing the item with this id are refreshed.
    			if(galleryImageItem.getGalleryItem().getId() == id) {
    				galleryImageItem.checkFavorite();
    			}
    		}
		}
	}
	
	public void manageMemory() {
		if (!isRecycle) {
			for(int i = 0; i < getChildCount(); i++) {
				GalleryImageItem galleryImageItem = (GalleryImageItem) getChildAt(i);
				if (galleryImageItem != null) {
					galleryImageItem.manageMemory();
				}
			}
			isRecycle = true;
		}
	}
	
	public void loadData() {
		if (isRecycle) {
			for(int i = 0; i < getChildCount(); i++) {
				GalleryImageItem galleryImageItem = (GalleryImageItem) getChildAt(i);
				if (galleryImageItem != null) {
					galleryImageItem.loadData();
				}
			}
			isRecycle = false;
		}
	}
}
