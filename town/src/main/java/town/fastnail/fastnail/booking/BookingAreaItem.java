/*
 * Row view placed inside a Dialog for picking a shop. Built from a BookingArea, it shows the area
 * name as a header. Built from a BookingAreaShop, it shows a shop name that can be tapped. Each
 * constructor stores its model and the dialog before initLayout runs, and initLayout reads them to
 * choose which parts of R.layout.booking_area_item stay visible. Tapping a shop row passes the
 * shop to the hosting BookingActivity and closes the dialog.
 */
package town.fastnail.fastnail.booking;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.BookingActivity;

public class BookingAreaItem extends LinearLayout {

    private LayoutInflater layoutInflater;

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    /**
     * Only one of bookingArea and bookingAreaShop is set by each constructor; the other stays
     * null, and initLayout branches on which one is present.
     */
    private BookingArea bookingArea;

    public BookingArea getBookingArea() {
        return bookingArea;
    }

    public void setBookingArea(BookingArea bookingArea) {
        this.bookingArea = bookingArea;
    }

    private BookingAreaShop bookingAreaShop;

    public BookingAreaShop getBookingAreaShop() {
        return bookingAreaShop;
    }

    public void setBookingAreaShop(BookingAreaShop bookingAreaShop) {
        this.bookingAreaShop = bookingAreaShop;
    }

    private View view;

    /**
     * The dialog that holds this row. The shop-row click dismisses it, so it must be non-null for
     * rows built from a BookingAreaShop.
     */
    private Dialog dialog = null;

    /**
     * The model must be stored before initLayout, because initLayout reads it through the getters
     * to fill and hide views.
     */
    public BookingAreaItem(Context context, BookingArea bookingArea, Dialog dialog) {
        super(context);
        this.setLayoutInflater(LayoutInflater.from(this.getContext()));
        this.setBookingArea(bookingArea);
        this.dialog = dialog;
        this.initLayout();
    }

    public BookingAreaItem(Context context, BookingAreaShop bookingAreaShop, Dialog dialog) {
        super(context);
        this.setLayoutInflater(LayoutInflater.from(this.getContext()));
        this.setBookingAreaShop(bookingAreaShop);
        this.dialog = dialog;
        this.initLayout();
    }

    private void initLayout() {
        this.setOrientation(VERTICAL);
        if (this.getLayoutInflater() != null) {
            view = this.getLayoutInflater().inflate(R.layout.booking_area_item, null);
            TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            TextView txtName = (TextView) view.findViewById(R.id.txtName);
            if (this.getBookingArea() != null) {
                txtTitle.setText(this.getBookingArea().getName());
                view.findViewById(R.id.layoutName).setVisibility(View.GONE);
                // The group section is hidden when the area's shop list is null or empty.
                // Otherwise it keeps the visibility set in the layout.
                if (this.getBookingArea().getBookingAreaShopList() == null)
                    view.findViewById(R.id.layoutGroup).setVisibility(View.GONE);
                else if (this.getBookingArea().getBookingAreaShopList().size() == 0)
                    view.findViewById(R.id.layoutGroup).setVisibility(View.GONE);
            }
            if (this.getBookingAreaShop() != null) {
                txtName.setText(this.getBookingAreaShop().getName());
                view.findViewById(R.id.layoutGroup).setVisibility(View.GONE);
                // The click casts the context to BookingActivity, so shop rows must be created
                // with that activity as their context. selectShop runs before dismiss, so the
                // selection is applied while the dialog is still open.
                view.findViewById(R.id.layoutName).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookingActivity activityMain = (BookingActivity) getContext();
                        if (getBookingAreaShop() != null) {
                            activityMain.selectShop(getBookingAreaShop(), true);
                        }
                        dialog.dismiss();
                    }
                });
            }
            this.addView(view);
        }
    }

    /**
     * This only paints the name row grey; passing false changes nothing. findViewById looks inside
     * the child that initLayout added.
     */
    public void setIsDisable(boolean isDisable) {
        if (isDisable) {
            findViewById(R.id.layoutName).setBackgroundColor(getResources().getColor(R.color.material_grey_300));
        }
    }

}
