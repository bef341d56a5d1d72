/*
 * RecyclerView adapter that lists image effects as a thumbnail plus a name and tracks one selected
 * index. Binding paints the selected row in the accent color with a done mark, and every other row
 * in the theme color. A click selects its row and hands that row's Effect to the ICallBack, except
 * while the progress indicator is visible or when the row is already selected and reApplyFilter is
 * false; setSelectedPos does the same from code without those checks.
 */
package com.TelreFen.BearedPhotoEditor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.gpuImagePlusHelper.Effect;
import com.TelreFen.BearedPhotoEditor.utility.ICallBack;
import com.wang.avi.AVLoadingIndicatorView;

public class FilterAdapter1 extends RecyclerView.Adapter<FilterAdapter1.FilterHolder> {

    private Effect[] filters;
    private Context context;
    /**
     * When true, clicking the row that is already selected sends its effect again.
     */
    public boolean reApplyFilter;
    /**
     * Read only when a holder is created, so it must be set before rows are first made; holders
     * created earlier keep their text color.
     */
    public boolean blackText;
    /**
     * Index into filters; it starts at the first effect.
     */
    private int selected = 0;
    private ICallBack iCallBack;
    private AVLoadingIndicatorView progressBar;


    public FilterAdapter1(Context context, AVLoadingIndicatorView progressBar, Effect[] filters, ICallBack iCallBack){

        this.filters = filters;
        this.context = context;
        this.iCallBack = iCallBack;
        this.progressBar = progressBar;

    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false); //Inflating the layout

        return new FilterHolder(v); //Creating ViewHolder and passing the object of type view
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, final int position) {

        // filters is indexed directly here, which holds because getItemCount reports no rows when
        // it is null.
        final Effect effect = filters[position] ;
        holder.thumbImage.setImageResource(effect.preRes);
        holder.filterName.setText(effect.name);
        if(position == selected){
            holder.thumbSelected.setBackgroundResource(R.color.colorAccent);
            holder.filterName.setBackgroundResource(R.color.colorAccent);
            holder.thumbDone.setVisibility(View.VISIBLE);
        } else {
            holder.thumbSelected.setBackgroundResource(R.color.themeColor);
            holder.filterName.setBackgroundResource(R.color.themeColor);
            holder.thumbDone.setVisibility(View.GONE);
        }

        holder.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks are ignored while the progress indicator is shown.
                if (progressBar.getVisibility() != View.VISIBLE) {
                    // Example: with row 2 selected and reApplyFilter false, clicking row 2 does
                    // nothing, while clicking row 4 selects it and sends its effect.
                    if (selected != position || reApplyFilter) {
                        FilterAdapter1.this.setSelected(position);
                        FilterAdapter1.this.iCallBack.onComplete(effect);
                    }
                }

            }
        });

    }

    /**
     * Rebinds every row so that both the old and the new highlight are redrawn.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public Effect getSelectedItem() {
        // With a null filters array this throws.
        return filters[selected];
    }



    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.length;
    }

    public void setSelectedPos(int pos)
    {
        // Unlike a click, this ignores the progress indicator and reApplyFilter and always
        // notifies the callback.
        setSelected(pos);
        iCallBack.onComplete(getSelectedItem());
    }



    /**
     * Inner (non-static) class so that it can read the adapter's blackText flag.
     */
    class FilterHolder extends RecyclerView.ViewHolder{

        private ImageView thumbImage;
        private TextView filterName;
        private View thumbSelected;
        private ImageView thumbDone;
        private FrameLayout filterRoot;

        public FilterHolder(View itemView) {
            super(itemView);

            thumbImage = itemView.findViewById(R.id.filter_thumb_image);
            filterName = itemView.findViewById(R.id.filter_thumb_name);
            thumbDone = itemView.findViewById(R.id.done);
            filterRoot = itemView.findViewById(R.id.filter_root);
            thumbSelected = itemView.findViewById(R.id.filter_thumb_selected);

            if(blackText){
                filterName.setTextColor(Color.BLACK);
            }

        }
    }
}
