/*
 * Shows a fixed set of image tiles, each with a caption, from two parallel arrays. imgName gives
 * the caption and content description, and imgId gives the drawable resource at the same index.
 * getItemCount follows imgName, so imgId must be at least as long or binding throws
 * ArrayIndexOutOfBoundsException. Tapping an image shows a short toast with its position.
 */
package com.selritor.pksitinerary.adapter.viewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;

public class HomeGVAdapter extends RecyclerView.Adapter<HomeGVAdapter.ViewHolder> {

    private String[] imgName;
    private int[] imgId;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLL;
        public ViewHolder(LinearLayout mLL) {
            super(mLL);
            this.mLL = mLL;
        }
    }

    @NonNull
    @Override
    public HomeGVAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LinearLayout ll = (LinearLayout)LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_homegv, parent, false);
        return new HomeGVAdapter.ViewHolder(ll);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeGVAdapter.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        LinearLayout linearLayout = holder.mLL;
        // Views are looked up again on every bind, since the holder keeps only the root layout.
        ImageView imageView = linearLayout.findViewById(R.id.mImg);
        TextView textView = linearLayout.findViewById(R.id.lblname);
        imageView.setImageDrawable(ContextCompat.getDrawable(linearLayout.getContext(), imgId[position]));
        imageView.setContentDescription(imgName[position]);
        textView.setText(imgName[position]);

        // A new listener replaces the old one on each bind and captures position as it was at bind
        // time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(linearLayout.getContext(), position + "", Toast.LENGTH_SHORT).show();
            }
        });


    }

    public HomeGVAdapter(String[] imgName, int[] imgId) {
        this.imgName = imgName;
        this.imgId = imgId;
    }

    @Override
    public int getItemCount() {
        return imgName.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The base method returns 0, so all rows share one view type.
        return super.getItemViewType(position);
    }
}
