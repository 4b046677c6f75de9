/*
 * Backs a ListView of network choices with the caller's NetworkItem list. Each row shows the name
 * and subtitle and marks the row whose index equals the NetworkPos preference. It also picks an
 * icon by scanning the lowercased name for known substrings. Row views are recycled through a
 * ViewHolder stored in the view's tag.
 */
package isaac.aniceta.coderph.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import isaac.aniceta.coderph.MainApplication;
import isaac.aniceta.coderph.R;

import java.util.ArrayList;

public class NetworkListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * The caller's list is held by reference, so the count and rows always reflect its current
     * contents.
     */
    public ArrayList<NetworkItem> items;
    public Context context;

    public NetworkListAdapter(Context context, ArrayList<NetworkItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is created on each call, but it is thrown away and replaced by the tagged
        // holder when a view is recycled.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_row, parent, false);

            // The preferences come from the static MainApplication field at the moment the row is
            // first inflated.
            holder.prefs = MainApplication.prefs;
            holder.rowLayout = convertView.findViewById(R.id.rowLayout);
            holder.titleView = convertView.findViewById(R.id.listItemTitle);
            holder.subtitleView = convertView.findViewById(R.id.listItemSubtitle);
            holder.iconView = convertView.findViewById(R.id.listItemIcon);
            holder.radioIcon = convertView.findViewById(R.id.radioButton);
            // Storing the holder in the tag lets a recycled row skip its findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).name);
        holder.subtitleView.setText(items.get(position).subtitle);
        //For Selection Theme
        if (position == holder.prefs.getInt("NetworkPos", 0)) {
            // NetworkPos defaults to 0, so the first row appears selected until a choice is saved.
            // Both branches set the background and the radio icon because a recycled row may still
            // show the previous state.
            holder.rowLayout.setBackground(context.getResources().getDrawable(R.drawable.card_selected_item));
            holder.radioIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_on));
        } else {
            holder.rowLayout.setBackgroundColor(Color.WHITE);
            holder.radioIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_off));
        }

        // Lowercasing makes the checks below case-insensitive, and a null name would throw here.
        String network = items.get(position).name.toLowerCase();

        // The first matching substring wins, so order matters. For example, "TM Data" contains
        // "data" and gets ic_internet, and "GTM Promo" matches "gtm" before the later "tm" test
        // can give it ic_tm.
        if (network.contains("data") || network.contains("wifi")) {
            holder.iconView.setImageResource(R.drawable.ic_internet);

        } else if (network.contains("whatsapp")) {
            holder.iconView.setImageResource(R.drawable.ic_whatsapp);

        } else if (network.contains("facebook")) {
            holder.iconView.setImageResource(R.drawable.ic_facebook);

        } else if (network.contains("twitter")) {
            holder.iconView.setImageResource(R.drawable.ic_twitter);

        } else if (network.contains("youtube")) {
            holder.iconView.setImageResource(R.drawable.ic_utube);

        } else if (network.contains("wechat")) {
            holder.iconView.setImageResource(R.drawable.ic_wechat);

        } else if (network.contains("netflix")) {
            holder.iconView.setImageResource(R.drawable.ic_netflix);

        } else if (network.contains("tiktok")) {
            holder.iconView.setImageResource(R.drawable.ic_tiktok);

        } else if (network.contains("gtm")) {
            holder.iconView.setImageResource(R.drawable.ic_gtm);

        } else if (network.contains("globe switch")) {
            // "globe switch" maps to the same ic_globe icon as the plain "globe" test further
            // down.
            holder.iconView.setImageResource(R.drawable.ic_globe);

        } else if (network.contains("tm")) {
            holder.iconView.setImageResource(R.drawable.ic_tm);

        } else if (network.contains("globe")) {
            holder.iconView.setImageResource(R.drawable.ic_globe);

        } else if (network.contains("smart")) {
            holder.iconView.setImageResource(R.drawable.ic_smart);
        }

        else if (network.contains("tnt")) {
            holder.iconView.setImageResource(R.drawable.ic_tnt);

        } else if (network.contains("sun")) {
            holder.iconView.setImageResource(R.drawable.ic_sun);

        } else if (network.contains("etisalat")) {
            holder.iconView.setImageResource(R.drawable.ic_etisalat);

        } else if (network.contains("du")) {
            // Short keys such as "du" and "tm" match anywhere in a name, so any name not caught
            // earlier that contains those letters gets that icon.
            holder.iconView.setImageResource(R.drawable.ic_du);

        } else if (network.contains("zain")) {
            holder.iconView.setImageResource(R.drawable.ic_zain);

        } else if (network.contains("stc")) {
            holder.iconView.setImageResource(R.drawable.ic_stc);

        } else if (network.contains("mobily")) {
            holder.iconView.setImageResource(R.drawable.ic_mobily);

        } else if (network.contains("vivobee") || network.contains("vivobe")) {
            holder.iconView.setImageResource(R.drawable.ic_vivobe);

        } else if (network.contains("vodafone")) {
            holder.iconView.setImageResource(R.drawable.ic_vodafone);

        } else if (network.contains("ooredoo")) {
            holder.iconView.setImageResource(R.drawable.ic_ooredoo);

        } else if (network.contains("dhiraagu")) {
            holder.iconView.setImageResource(R.drawable.ic_dhiraagu);

        } else if (network.contains("lebara")) {
            holder.iconView.setImageResource(R.drawable.ic_lebara);

        } else if (network.contains("airtel")) {
            holder.iconView.setImageResource(R.drawable.ic_airtel);

        } else if (network.contains("digi")) {
            holder.iconView.setImageResource(R.drawable.ic_digi);

        } else if (network.contains("starhub")) {
            holder.iconView.setImageResource(R.drawable.ic_starhub);

        } else if (network.contains("imagin")) {
            holder.iconView.setImageResource(R.drawable.ic_imagin);

        } else {
            // Names with no matching substring get the generic network icon.
            holder.iconView.setImageResource(R.drawable.ic_network);
        }

        return convertView;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter along with the
     * cached child views.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
        public ImageView radioIcon;
        public LinearLayout rowLayout;
        public SharedPreferences prefs;
    }

}
