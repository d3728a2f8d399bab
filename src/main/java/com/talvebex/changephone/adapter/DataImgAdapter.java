/*
 * Fills each row from a DataImgBean: it loads the image at the bean's path into the row's image
 * view and shows the selection marker only for selected beans.
 */
package com.talvebex.changephone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvebex.changephone.R;
import com.talvebex.changephone.bean.DataImgBean;
import com.zhy.base.imageloader.ImageLoader;

import java.util.List;

public class DataImgAdapter extends BaseQuickAdapter<DataImgBean, BaseViewHolder> {

    public DataImgAdapter(int layoutResId, List<DataImgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataImgBean item) {
        ImageLoader.with(mContext).load(item.getPath(), helper.getView(R.id.data_img_item));
        // This is set on every bind so that a recycled row never keeps a previous item's marker.
        helper.setVisible(R.id.data_select_item, item.isSelect());
    }
}
