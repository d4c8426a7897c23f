/*
 * Binds a list of News items to cards that show a title, HTML-formatted content and a WebView.
 * Each holder sets up its WebView once, with DOM storage on and the default cache mode. Each bind
 * then fills the three views from the item at that position, and the item count follows the list
 * size.
 */
package com.selritor.pksitinerary.adapter.viewadapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.structure.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context context;
    private List<News> list;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String url);
    }
    private OnItemClickLitener mOnItemClickLitener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView title;
        TextView content;

        WebView webView;
        WebSettings webSettings;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
            title = itemView.findViewById(R.id.lbltitle);
            content = itemView.findViewById(R.id.lblcontent);

            webView = itemView.findViewById(R.id.mWebView);
            webSettings = webView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_news, parent, false);
        return new ViewHolder(view);
    }

    public NewsAdapter(Context context, List<News> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final News mNews = list.get(position);

            holder.title.setText(mNews.getTitle());
            // The content is parsed as HTML into styled text rather than shown as raw markup.
            holder.content.setText(Html.fromHtml(mNews.getContent(), Html.FROM_HTML_MODE_LEGACY));

            // The string from getUri is handed to the WebView as the HTML document itself, with an
            // empty base URL, not as an address to load.
            holder.webView.loadDataWithBaseURL("", mNews.getUri(), "text/html", "UTF-8", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a recycled holder is only
        // rebound to a position of the same type and each row keeps its own WebView.
        return position;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
