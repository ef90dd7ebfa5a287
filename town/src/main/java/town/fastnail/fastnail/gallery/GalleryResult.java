/*
 * Holds a parsed gallery API response: Gson fills galleryBody from the JSON field named body,
 * alongside whatever APIResponse carries.
 */
package town.fastnail.fastnail.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class GalleryResult extends APIResponse implements Serializable{
	@SerializedName("body")
	private GalleryBody galleryBody;

	public GalleryBody getGalleryBody() {
		return galleryBody;
	}

	public void setGalleryBody(GalleryBody galleryBody) {
		this.galleryBody = galleryBody;
	}
}
