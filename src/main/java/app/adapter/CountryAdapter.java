/*
 * Binds each country to an item_country row. The label becomes the text, and the row is selected
 * when the item's value equals selectedValue.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.response.CountryRe;
import com.woolookme.woo.app.R;

/** The countries of the filter drawer; the row of selectedValue is marked. */
public class CountryAdapter extends BaseQuickAdapter<CountryRe, BaseViewHolder> {
    /**
     * convert reads this only when a row is bound, so after changing it the adapter must be
     * notified for rows to redraw.
     */
    public String selectedValue = "";

    public CountryAdapter() {
        super(R.layout.item_country, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CountryRe item) {
        holder.setText(R.id.tv_country, item.label);
        holder.getView(R.id.tv_country).setSelected(item.value.equals(selectedValue));
    }
}
