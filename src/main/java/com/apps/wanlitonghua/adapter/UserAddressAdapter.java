/*
 * Feeds a ListView with address rows, binding each item's user name, mobile number and address
 * text into a recycled row layout. Three views per row (address_top, address_edit and address_del)
 * carry the row position as their tag. Their clicks route through this adapter's onClick to the
 * single MyClickListener given at construction, so that listener reads getTag() to find the row.
 * addRes replaces the contents of the list object the constructor received and then triggers a
 * redraw.
 */
package com.apps.wanlitonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.model.Uaddress;

import java.util.List;

public class UserAddressAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Uaddress.AddressBean> dataList;

    public interface MyClickListener {
        void clickListener(View view);
    }

    private MyClickListener mListener;

    @Override
    public void onClick(View v) {
        // Needs a non-null listener from the constructor; the clicked view is forwarded unchanged,
        // and its Integer tag is the row position set in getView.
        mListener.clickListener(v);
    }

    private LayoutInflater layoutInflater;

    public UserAddressAdapter(Context context, List dataList, MyClickListener listener) {
        this.context = context;
        // Keeps the caller's list object itself, so addRes clearing and refilling it also changes
        // the list the caller holds.
        this.dataList = dataList;
        mListener = listener;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void addRes(List<Uaddress.AddressBean> data) {
        if (data == null) {
            return;
        }
        // Replaces rather than appends: an empty list clears the display, while null leaves it as
        // it was.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return (dataList != null && dataList.size() > 0) ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Uaddress.AddressBean address = dataList.get(i);
        ViewHolder viewHolder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_user_address_list_listview_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.addressName.setText(address.getUser_name());
        viewHolder.addressMobile.setText(address.getMobile());
        viewHolder.addressDesc.setText(address.getAddress());


        // Tags are set on every bind, not only at inflation, because a recycled row would
        // otherwise report the position it showed before.
        viewHolder.address_top.setTag(i);
        viewHolder.address_top.setOnClickListener(this);
        viewHolder.addressEdit.setTag(i);
        viewHolder.addressEdit.setOnClickListener(this);
        viewHolder.addressDel.setTag(i);
        viewHolder.addressDel.setOnClickListener(this);
        return view;
    }

    class ViewHolder {
        TextView addressName;
        TextView addressMobile;
        TextView addressDesc;
        TextView addressEdit;
        TextView addressDel;
        RelativeLayout address_top;


        public ViewHolder(View view) {
            addressName = view
                    .findViewById(R.id.address_name);
            addressMobile = view.findViewById(R.id.address_mobile);
            addressDesc = view.findViewById(R.id.address_address);
            addressEdit = view.findViewById(R.id.address_edit);
            addressDel = view.findViewById(R.id.address_del);
            address_top = view.findViewById(R.id.address_top);

        }

    }


}
