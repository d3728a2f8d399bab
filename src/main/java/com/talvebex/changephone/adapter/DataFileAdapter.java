/*
 * Binds each DataFileBean to a list row: icon, name, size text and a checkbox that mirrors the
 * bean's selection flag.
 */
package com.talvebex.changephone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvebex.changephone.R;
import com.talvebex.changephone.bean.DataFileBean;

import java.util.List;

public class DataFileAdapter extends BaseQuickAdapter<DataFileBean, BaseViewHolder> {


    public DataFileAdapter(int layoutResId, List<DataFileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataFileBean item) {
        helper.setImageDrawable(R.id.data_img_item, item.getDrawable());
        helper.setText(R.id.data_name_item, item.getName());
        helper.setText(R.id.data_size_item, item.getSize());
        // Recycled rows are re-ticked from the bean on every bind, so a tap must update isSelect
        // for the tick to last.
        helper.setChecked(R.id.data_cb_item, item.isSelect());
        helper.addOnClickListener(R.id.data_cb_item);
    }

}
