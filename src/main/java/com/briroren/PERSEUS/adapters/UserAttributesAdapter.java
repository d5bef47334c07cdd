/*
 * Lists the user's attributes as name and value rows. The constructor copies the attribute entries
 * from AppHelper's user details and parses the text colour, both once. getView only binds the
 * entry at each position and reuses a recycled row when one is given. With no details the list is
 * empty.
 */
package com.briroren.PERSEUS.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.utils.AppColor;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.AppPreference;

import java.util.ArrayList;
import java.util.Map;

/**
 * One row per attribute (name and value) of the user details held in AppHelper, in the app's
 * text colour.
 */
public class UserAttributesAdapter extends BaseAdapter {
    private Context context;
    /**
     * A snapshot taken in the constructor; later changes to the details show only in a new
     * adapter.
     */
    private ArrayList<Map.Entry<String, String>> attributes = new ArrayList<>();
    private int textColor;

    public UserAttributesAdapter(Context context) {
        this.context = context;
        CognitoUserDetails details = AppHelper.getUserDetails();
        if (details != null) {
            attributes.addAll(details.getAttributes().getAttributes().entrySet());
        }
        // Parsed once, not per row; an invalid colour string throws here.
        textColor = Color.parseColor(AppColor.getInstance(new AppPreference(context)).getTextColor());
    }

    @Override
    public int getCount() {
        return attributes.size();
    }

    @Override
    public Object getItem(int position) {
        return attributes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, since the list does not change after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only without a recycled view; both texts and colours are set each time, so a
        // reused row keeps no stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_attribute_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.user_attribute_name);
        TextView value = convertView.findViewById(R.id.user_attribute_value);
        name.setText(attributes.get(position).getKey());
        value.setText(attributes.get(position).getValue());
        name.setTextColor(textColor);
        value.setTextColor(textColor);
        return convertView;
    }
}
