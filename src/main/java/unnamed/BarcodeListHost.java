package unnamed;

/** The folder screen's barcode list and what its rows report. */
public interface BarcodeListHost {

    interface OnBarcodeItemClickListener {
        /** tag is "ItemClick" for a tapped row and "Del" for its delete action. */
        void onClickItem(int position, String tag);
    }
}
