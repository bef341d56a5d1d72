/*
 * RecyclerView adapter listing the font asset paths from FontsHelper.fonts, where each row shows
 * the file's base name drawn in that font. At bind time each row's cont view gets two tags: the
 * asset path as its plain tag and the position under the R.string.action_settings key. A click
 * sends the path to the ICallBack, turns the previously highlighted text back to the theme color,
 * highlights the clicked row and remembers it in selectedItem and selectedTextView.
 */
package com.TelreFen.BearedPhotoEditor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.model.FontsHelper;
import com.TelreFen.BearedPhotoEditor.utility.ICallBack;

import java.util.ArrayList;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first font is highlighted before any click.
     */
    private int selectedItem = 0;
    /**
     * The TextView last highlighted; it is reset to the theme color on the next click.
     */
    private TextView selectedTextView;
    private Context context;
    private ArrayList<String> fonts;
    private ICallBack iCallBack;

    public FontListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        this.fonts = FontsHelper.fonts;
        this.iCallBack = iCallBack;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            iCallBack.onComplete(view.getTag());
            if (selectedTextView != null)
                selectedTextView.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
            // The string resource serves only as a unique tag key, matching the key used in
            // onBindViewHolder.
            selectedItem = (int) view.getTag(R.string.action_settings);
            txt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            selectedTextView = txt;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_text, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        // Takes the text between the last '/' and the last '.', so "fonts/Sample.ttf" gives
        // "Sample"; a path with no '.' makes lastIndexOf return -1 and substring throw.
        String name = fonts.get(pos).substring(fonts.get(pos).lastIndexOf("/") + 1, fonts.get(pos).lastIndexOf("."));
        holder.txt.setText(name);
        // The typeface is loaded from assets again on every bind; nothing caches it.
        Typeface font = Typeface.createFromAsset(context.getAssets(), fonts.get(pos));
        holder.txt.setTypeface(font);
        if (selectedItem == pos) {
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            // Points selectedTextView at the view now showing the selected row, so the next click
            // can clear its color.
            selectedTextView = holder.txt;
        } else
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
        holder.cont.setTag(fonts.get(pos));
        holder.cont.setTag(R.string.action_settings, pos);

    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
