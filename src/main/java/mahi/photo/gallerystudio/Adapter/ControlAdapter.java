/*
 * Binds a list of editing controls into a RecyclerView, each row showing an icon and a label taken
 * from the model at that position; the adapter itself attaches no click handling.
 */
package mahi.photo.gallerystudio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mahi.photo.gallerystudio.Model.ModelControl;
import mahi.photo.gallerystudio.R;

public class ControlAdapter extends RecyclerView.Adapter<ControlAdapter.ViewHolder> {
    Context dContext;
    ArrayList<ModelControl> dList;

    public ControlAdapter(Context context, ArrayList<ModelControl> dList) {
        this.dContext = context;
        this.dList= dList;
    }


    @Override
    public ControlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ControlAdapter.ViewHolder holder = new ControlAdapter.ViewHolder(LayoutInflater.from(dContext).inflate(R.layout.adapter_control, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The model's id is used directly as a drawable resource id for the icon.
        holder.dImgControl.setImageResource(dList.get(position).getId());
        holder.dTxtName.setText(dList.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return dList.size();
    }

    /**
     * Holds the icon and label views looked up once per inflated row, so binding does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView dImgControl;
        TextView dTxtName;


        public ViewHolder(View v) {
            super(v);

            dImgControl = v.findViewById(R.id.imgControl);
            dTxtName = v.findViewById(R.id.txtName);
        }
    }


}
