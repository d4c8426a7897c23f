/*
 * Binds one news card: the title is shown, and the HTML description is parsed with Jsoup to find
 * its first img tag. If there is one, the image URL is cut out and loaded with Glide while the
 * text view is hidden. Otherwise the raw description is shown as text and the image view is
 * hidden. The whole card is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.NewsBean;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class NewsViewHolder extends BaseViewHolder {

    private TextView lbltitle,lblcontent;
    private ImageView imageView;
    private CardView cardView;

    public NewsViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cardview);
        lbltitle = itemView.findViewById(R.id.lbltitle);
        lblcontent = itemView.findViewById(R.id.lblcontent);
        imageView = itemView.findViewById(R.id.imageView);

    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        NewsBean.DataBean dataBean = (NewsBean.DataBean) data;
        lbltitle.setText(dataBean.getTitle()+"");
        lbltitle.setText(dataBean.getTitle());
        String content = dataBean.getDescription();
        content.substring(content.indexOf("</p>")+4,content.length());
        Document html = Jsoup.parse(dataBean.getDescription());
        // select returns matches in document order, so only the first image counts.
        Element img =html.select("img").first();
        if(img!=null){
            // The width and height attributes are set on the element before it is turned into its
            // HTML string, which the next lines search.
            String imgurl =img.attr("width","100%").attr("height","auto").toString();
            // The URL runs from the first "http" up to the first "&amp"; without "&amp" the whole
            // src is used, and without "http" substring throws.
            int end = imgurl.indexOf("&amp");
            imgurl = end >= 0 ? imgurl.substring(imgurl.indexOf("http"),end) : img.attr("src");
            // Visibility is set in both branches, so a recycled card never keeps the other
            // branch's state.
            lblcontent.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(imgurl).into(imageView);



        }else{
            lblcontent.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            lblcontent.setText(dataBean.getDescription());
        }



    }

    @Override
    public View[] getClickViews() {
        return new View[]{cardView};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
