/*
 * Holds serializable search criteria for the gallery: a keyword, an HfSection value, selected tag
 * items, a banner recommendation, and five lists of selected designs, prices, scenes, genres and
 * colors. The lists grow through the add methods, and the has* lookups report whether a given id
 * or key is selected. Each lookup comes in two forms: one scans a list passed in, and the other
 * scans this object's own list.
 */
package town.fastnail.fastnail.gallery;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.search.SearchBannerRecommend;
import town.fastnail.fastnail.search.SearchColors;
import town.fastnail.fastnail.search.SearchDesign;
import town.fastnail.fastnail.search.SearchGenres;
import town.fastnail.fastnail.search.SearchPrices;
import town.fastnail.fastnail.search.SearchScenes;
import town.fastnail.fastnail.search.SearchTag;
import town.fastnail.fastnail.search.SearchTagItem;

public class GalleryParameter implements Serializable {
	private String keyword;
	private int hfSection;
	/**
	 * Starts null, unlike the lists below. hasTagId(int) iterates it, so setSearchTagList must be
	 * called first.
	 */
	private ArrayList<SearchTagItem> searchTagItemsList;
	private SearchBannerRecommend searchBannerRecommend;
	
	/**
	 * These five lists start empty, so their one-argument lookups work on a fresh object and
	 * return false. The add methods allow duplicates.
	 */
	private ArrayList<SearchDesign> searchDesign = new ArrayList<SearchDesign>();
	private ArrayList<SearchPrices> searchPrices = new ArrayList<SearchPrices>();
	private ArrayList<SearchScenes> searchScenes = new ArrayList<SearchScenes>();
	private ArrayList<SearchGenres> searchGenres = new ArrayList<SearchGenres>();
	private ArrayList<SearchColors> searchColors = new ArrayList<SearchColors>();
	
	
	
	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	public ArrayList<SearchTagItem> getSearchTagItemList() {
		return searchTagItemsList;
	}

	public void setSearchTagList(ArrayList<SearchTagItem> searchTagItemsList) {
		this.searchTagItemsList = searchTagItemsList;
	}
	

	public int getHfSection() {
		return hfSection;
	}


	public void setHfSection(int hfSection) {
		this.hfSection = hfSection;
	}


	/**
	 * Returns the stored list itself, so changes made by callers alter these criteria.
	 */
	public ArrayList<SearchDesign> getSearchDesign() {
		return searchDesign;
	}


	public void addSearchDesign(SearchDesign searchDesignParam) {
		this.searchDesign.add(searchDesignParam);
	}


	public ArrayList<SearchPrices> getSearchPrices() {
		return searchPrices;
	}


	public void addSearchPrices(SearchPrices searchPricesParam) {
		this.searchPrices.add(searchPricesParam);
	}
	
	
	
	public SearchBannerRecommend getSearchBannerRecommend() {
		return searchBannerRecommend;
	}


	public void setSearchBannerRecommend(
			SearchBannerRecommend searchBannerRecommend) {
		this.searchBannerRecommend = searchBannerRecommend;
	}	



	public ArrayList<SearchGenres> getSearchGenres() {
		return searchGenres;
	}


	public void addSearchGenres(SearchGenres searchGenresParam) {
		this.searchGenres.add(searchGenresParam);
	}


	public ArrayList<SearchColors> getSearchColors() {
		return searchColors;
	}


	public void addSearchColors(SearchColors searchColorsParam) {
		this.searchColors.add(searchColorsParam);
	}
	

	public ArrayList<SearchScenes> getSearchScenes() {
		return searchScenes;
	}


	public void addSearchScenes(SearchScenes searchScenesParam) {
		this.searchScenes.add(searchScenesParam);
	}	
	
	/**
	 * A null list counts as matching anything and returns true; an empty list returns false.
	 * Otherwise it returns true at the first entry whose id equals the argument. Every list-taking
	 * lookup below follows the same rule.
	 */
	public boolean hasDesignId(int id, ArrayList<SearchDesign> searchDesign) {	
		if(searchDesign == null){
			return true;
		}
		for (SearchDesign searchScenes : searchDesign) {
			if(searchScenes.getId() == id) {
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Compares getKey() rather than an id.
	 */
	public boolean hasPriceKey(int key, ArrayList<SearchPrices> searchPrices) {	
		if(searchPrices == null){
			return true;
		}
		for (SearchPrices searchScenes : searchPrices) {
			if(searchScenes.getKey() == key) {
				return true;
			}
		}
		
		return false;		
	}
	
	
	public boolean hasScenesId(int id, ArrayList<SearchScenes> searchScenes) {	
		if(searchScenes == null){
			return true;
		}
		for (SearchScenes searchScenesItem : searchScenes) {
			if(searchScenesItem.getId() == id) {
				return true;
			}
		}
		
		return false;		
	}
	
	public boolean hasGenresId(int id, ArrayList<SearchGenres> searchGenres) {	
		if(searchGenres == null){
			return true;
		}
		for (SearchGenres searchGenresItem : searchGenres) {
			if(searchGenresItem.getId() == id) {
				return true;
			}
		}
		
		return false;		
	}
	
	
	public boolean hasColorId(int id, ArrayList<SearchColors> searchColors) {	
		if(searchColors == null){
			return true;
		}
		for (SearchColors searchColorsItem : searchColors) {
			if(searchColorsItem.getId() == id) {
				return true;
			}
		}
		
		return false;		
	}	
	
	
	/**
	 * Checks SearchTag entries directly, whereas hasTagId(int) goes through each SearchTagItem's
	 * getSearchTag().
	 */
	public boolean hasTagId(int id, ArrayList<SearchTag> searchTag) {	
		if(searchTag == null){
			return true;
		}
		for (SearchTag searchTagItem : searchTag) {
			if(searchTagItem.getId() == id) {
				return true;
			}
		}
		
		return false;		
	}	
	
	/**
	 * Scans this object's design list. That list is never null, because it is created with the
	 * object and has no setter.
	 */
	public boolean hasDesignId(int id) {	
		for (SearchDesign searchScenes : getSearchDesign()) {
			if(searchScenes.getId() == id) {
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Matches on getKey() like hasPriceKey(int, list), but has no null check because the stored
	 * list always exists.
	 */
	public boolean hasPriceKey(int key) {	
		for (SearchPrices searchScenes : getSearchPrices()) {
			if(searchScenes.getKey() == key) {
				return true;
			}
		}
		
		return false;		
	}
	
	
	public boolean hasScenesId(int id) {	
		for (SearchScenes searchScenesItem : getSearchScenes()) {
			if(searchScenesItem.getId() == id) {
				return true;
			}
		}
		
		return false;		
	}
	
	public boolean hasGenresId(int id) {	
		for (SearchGenres searchGenresItem : getSearchGenres()) {
			if(searchGenresItem.getId() == id) {
				return true;
			}
		}
		
		return false;		
	}
	
	
	public boolean hasColorId(int id) {	
		for (SearchColors searchColorsItem : getSearchColors()) {
			if(searchColorsItem.getId() == id) {
				return true;
			}
		}
		
		return false;		
	}	
	
	
	public boolean hasTagId(int id) {	
		// Throws NullPointerException if setSearchTagList was never called or was given null. It
		// also throws if any item's getSearchTag() returns null.
		for (SearchTagItem searchTagItem : getSearchTagItemList()) {
			if(searchTagItem.getSearchTag().getId() == id) {
				return true;
			}
		}
		
		return false;		
	}
	

}
