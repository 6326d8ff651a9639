/*
 * Shows a strip of filter previews and marks the chosen one by making its border visible. A tap
 * records the tapped position, redraws every row so the border moves, and reports the position to
 * the hosting context through FilterCallback; setSelection moves the border from outside without
 * that report.
 */
package mahi.photo.gallerystudio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.ModelFilter;
import mahi.photo.gallerystudio.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    Context dContext;
    ArrayList<ModelFilter> dArrayList;
    /**
     * Chosen position kept as decimal text and parsed on each bind; the initial "0" marks the
     * first filter.
     */
    String dSelection = "0";
    FilterCallback dFilterCallback;

    public FilterAdapter(Context context, ArrayList<ModelFilter> arrayList) {
        this.dContext = context;
        this.dArrayList= arrayList;
        // The context must implement FilterCallback, otherwise this cast throws ClassCastException
        // when the adapter is built.
        this.dFilterCallback = ((FilterCallback) context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(dContext).inflate(R.layout.adapter_filter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       holder.dImgFilter.setImageResource(dArrayList.get(position).getImgFilterID());
       holder.dTxtName.setText(dArrayList.get(position).getFilterName());

        // Both branches set visibility because row views are recycled and may still carry the
        // border of an earlier row.
        if (position == Integer.parseInt(dSelection)) {
            holder.dBorder.setVisibility(View.VISIBLE);
        } else {
            holder.dBorder.setVisibility(View.INVISIBLE);
        }
        holder.dImgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(dContext, R.anim.click_bounce));
                // position is the one captured when this row was bound; notifyDataSetChanged
                // rebinds all rows so the old border is hidden and the new one shown.
                dSelection = String.valueOf(position);
                notifyDataSetChanged();
                dFilterCallback.FilterMethod(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dArrayList.size();
    }

    public void setSelection(final int position) {
        dSelection = String.valueOf(position);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout dBorder;
        ImageView dImgFilter;
        TextView dTxtName;


        public ViewHolder(View v) {
            super(v);
            dBorder = v.findViewById(R.id.border);
            dImgFilter = v.findViewById(R.id.imgFilter);
            dTxtName = v.findViewById(R.id.txtName);
        }
    }

    public interface FilterCallback {
        void FilterMethod(int position);
    }


}
