/*
 * Builds one vertical page of the introduction screen. The constructor stores an inflater and an
 * item number, then calls initLayout. initLayout inflates the introduction_item layout, loads one
 * of four banner drawables into its imageBanner view with Picasso, picked by that number, and adds
 * the inflated view to this layout.
 */
package town.fastnail.fastnail.introduction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import town.fastnail.fastnail.R;

public class IntroductionItem extends LinearLayout {

    /**
     * [View] view
     */
    private View view = null;

    /**
     * [LayoutInflater] layoutInflater
     */
    private LayoutInflater layoutInflater = null;

    /**
     * [Integer] idItem
     */
    private int idItem = 0;

    /**
     * set [LayoutInflater] layoutInflater
     */
    private void setLayoutInflater(LayoutInflater layoutInflater){
        this.layoutInflater = layoutInflater;
    }
    /**
     * get [LayoutInflater] layoutInflater
     */
    private LayoutInflater getLayoutInflater(){
        return this.layoutInflater;
    }

    /**
     * set [IdItem] idItem
     */
    private void setIdItem(int idItem){
        this.idItem = idItem;
    }
    /**
     * get [IdItem] idItem
     */
    private int getIdItem(){
        return this.idItem;
    }

    /**
     * Constructor
     * @param context [Context] :Context
     */
    public IntroductionItem(Context context, int idItem) {
        super(context);
        // The inflater must be set before initLayout runs, because initLayout reads it through
        // getLayoutInflater and skips all work when it is null.
        setLayoutInflater(LayoutInflater.from(getContext()));
        // The item number must also be stored before initLayout, since it picks the banner.
        setIdItem(idItem);
        initLayout();
    }

    /**
     * Init layout
     */
    private void initLayout(){
        setOrientation(LinearLayout.VERTICAL);

        if(getLayoutInflater() != null) {
            // With a null parent, the layout_ attributes on the XML root are not applied, so
            // addView below gives the view this LinearLayout's default layout params.
            view = getLayoutInflater().inflate(R.layout.introduction_item, null);

            ImageView imageBanner = (ImageView)view.findViewById(R.id.imageBanner);

            // Only 1 to 4 load a banner. Any other number, such as 0 or 5, leaves imageBanner
            // without a Picasso image, but the view is still added.
            if(getIdItem() == 1) {
                Picasso.with(getContext()).load(R.drawable.fast_nail_introduction_banner1).into(imageBanner);
            }
            else if(getIdItem() == 2){
                Picasso.with(getContext()).load(R.drawable.fast_nail_introduction_banner2).into(imageBanner);
            }
            else if(getIdItem() == 3){
                Picasso.with(getContext()).load(R.drawable.fast_nail_introduction_banner3).into(imageBanner);
            }
            else if(getIdItem() == 4){
                Picasso.with(getContext()).load(R.drawable.fast_nail_introduction_banner4).into(imageBanner);
            }

            if (view != null) {
                addView(view);
            }
        }
    }
}
