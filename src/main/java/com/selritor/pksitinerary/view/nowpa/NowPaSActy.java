/*
 * Shows a searchable list of names and numbers passed in by the launching Intent and sends the
 * tapped entry back to the caller as the activity result. initView builds beans from two parallel
 * Intent lists, picks the toolbar title from an int tag, and hands the list to NowPaSAdapter. The
 * adapter keeps that list as the source and shows a separate filtered copy, which the search view
 * rebuilds on every text change. A row tap reaches the activity through the adapter's listener,
 * which sets RESULT_OK with the name and number and finishes. onCreate sets the layout before
 * initView, because initView looks up views in it.
 */
package com.selritor.pksitinerary.view.nowpa;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.bean.NowPaSBean;
import com.selritor.pksitinerary.utils.Tool;

import java.util.ArrayList;

/*
*
* 補助中項目 搜尋
*
* */
public class NowPaSActy extends AppCompatActivity {

    private RecyclerView mRecyView;

    /**
     * Built once in initView and handed to the adapter, which keeps this same object as its source
     * list.
     */
    private ArrayList<NowPaSBean> list;
    private NowPaSAdapter adapter;

    private void initView(){

        Intent intent = getIntent();

        /* 取得補助單位的值 & 與數字 */
        ArrayList<String> strs = intent.getStringArrayListExtra("NOWPA_PROSTRS");
        ArrayList<Integer> ints = intent.getIntegerArrayListExtra("NOWPA_PROINTS");

        list = new ArrayList<>();
        // The two extras are read as parallel lists, with index i of each forming one bean, and
        // the loop runs to the size of strs. For example, strs ["A","B"] with ints [3,7] gives
        // beans (A,3) and (B,7). ints must therefore hold at least as many entries as strs.
        for(int i = 0; i < strs.size(); i++){
            list.add(new NowPaSBean(strs.get(i), ints.get(i)));
        }

        /* 取得之前選取的值 */
        int proTag = intent.getIntExtra("NOWPA_PROTAG", 0);
        String title;

        // This first string stays as the title when the tag is 0 (the default), or when it is any
        // value not listed below, such as 11 or 15.
        String proName = getResources().getString(R.string.nowpa_pro_one);

        switch (proTag){
            case 21:
                proName = getResources().getString(R.string.nowpa_pro_two);
                break;
            case 31:
                proName = getResources().getString(R.string.nowpa_pro_thr);
                break;
            case 41:
                proName = getResources().getString(R.string.nowpa_pro_four);
                break;
            case 51:
                proName = getResources().getString(R.string.nowpa_pro_five);
                break;
            case 61:
                proName = getResources().getString(R.string.nowpa_pro_six);
                break;
            case 71:
                proName = getResources().getString(R.string.nowpa_pro_senven);
                break;
            case 81:
                proName = getResources().getString(R.string.nowpa_pro_eig);
                break;
            case 91:
                proName = getResources().getString(R.string.nowpa_pro_nine);
                break;
            case 101:
                proName = getResources().getString(R.string.nowpa_pro_ten);
                break;
        }

        title = proName;

        // The toolbar has to become the support action bar before the getSupportActionBar calls
        // that follow.
        setSupportActionBar((Toolbar) findViewById(R.id.mToolBar));
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mRecyView = findViewById(R.id.mRecyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);

        adapter = new NowPaSAdapter(list);
        mRecyView.setAdapter(adapter);

        // Receives the tapped row's values. Extra keys NOWPA_CALLBACK_STR and NOWPA_CALLBACK_INT
        // are what the caller reads from the returned Intent.
        adapter.setOnItemClickListener(new NowPaSAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int proNO, String proName) {

                Intent intentBack = new Intent();

                intentBack.putExtra("NOWPA_CALLBACK_STR", proName);
                intentBack.putExtra("NOWPA_CALLBACK_INT", proNO);

                setResult(RESULT_OK, intentBack);
                NowPaSActy.this.finish();

            }
        });

        Tool.hideSoftKeyBoard(this, mRecyView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_pa_sacty);

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /* 下載 menu 的 layout */
        getMenuInflater().inflate(R.menu.search_menu, menu);

        /* 抓取到 searchView 這個物件 */
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        /* 做查詢的動作 */
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling. Filtering
                // has already happened on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Leading and trailing spaces are trimmed first, so a query of only spaces becomes
                // empty and restores the full list.
                adapter.filter(newText.toString().trim());
                mRecyView.invalidate();
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up arrow finishes without calling setResult, so the caller receives
            // RESULT_CANCELED and no data.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows one TextView row per bean in searchList and reports row taps through
     * OnItemClickListener.
     */
    public static class NowPaSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private static final int ITEM_NORMAL = 1;



        public NowPaSAdapter(ArrayList<NowPaSBean> list) {

            // oriList is the same object the activity built. searchList is a new list that
            // getItemCount and onBindViewHolder read, and filter rebuilds it.
            oriList = list;
            searchList = new ArrayList<>();
            searchList.addAll(oriList);
        }

        /* 滑動搜尋使用 */
        private ArrayList<NowPaSBean> oriList;
        private ArrayList<NowPaSBean> searchList;

        public void filter(String chars){

            // The list is cleared first, so each call rebuilds it from oriList instead of
            // narrowing the previous result.
            searchList.clear();

            if(chars.length() == 0){
                searchList.addAll(oriList);
            }else{
                for(NowPaSBean zData : oriList){

                    // Matching is a case-sensitive substring test. For example, "ab" matches
                    // "xabc" but not "xABc".
                    if(chars.length() != 0 && zData.getProName().contains(chars)){
                        searchList.add(zData);
                    }
                }
            }

            // Any number of rows may appear or vanish, so the whole list is redrawn.
            notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            return searchList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // 由於現在只有一種類型 return 1 就好

            int viewType = ITEM_NORMAL;
            return viewType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // There is only one view type, so this check always passes.
            int result = getItemViewType(position);

            if(result == ITEM_NORMAL){

                NowPaSBean bean = searchList.get(position);

                final int proNo = bean.getProNo();
                final String proName = bean.getProName();

                NowPaSNView nowPaSNView = (NowPaSNView) holder;
                nowPaSNView.mTextName.setText(proName);
                // A new listener is attached on every bind, because holders are recycled. The
                // final copies capture the values for this position at this bind.
                nowPaSNView.mTextName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps made before a listener is set do nothing.
                        if(itemClickListener != null){
                            itemClickListener.OnItemClick(proNo, proName);
                        }
                    }
                });
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;

            if(viewType == ITEM_NORMAL){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nowpa_s, null);
                vh = new NowPaSNView(view);
            }

            return vh;
        }

        /**
         * Holds the row's name TextView. It is found once when the holder is created, then reused
         * across binds.
         */
        public class NowPaSNView extends RecyclerView.ViewHolder{

            private TextView mTextName;


            public NowPaSNView(@NonNull View itemView) {
                super(itemView);

                mTextName = itemView.findViewById(R.id.mTextName);

            }
        }


        public interface OnItemClickListener{
            void OnItemClick(int proNO, String proName);
        }

        private OnItemClickListener itemClickListener;
        public void setOnItemClickListener(OnItemClickListener itemClickListener){
            this.itemClickListener = itemClickListener;
        }
    }
}
