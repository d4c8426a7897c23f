/*
 * Hosts a two-page ViewPager linked to a TabLayout inside a list row. The constructor fills the
 * page titles first and then wires the views. TabLayout takes its tab labels from the adapter's
 * getPageTitle. The adapter builds each page on demand in code: a centred layout holding yellow
 * text that names the page. The pages list is the state they share, read for the page count, the
 * titles and the page text. The holder returns no click or long-click views.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.CusSectionBean;

import java.util.ArrayList;

/**
 * 客戶專用
 */
public class CusTabViewHolder extends BaseViewHolder {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Holds the page titles; a list index equals the pager position, which equals the tab
     * position.
     */
    private ArrayList<String> pages;



    public CusTabViewHolder(View itemView) {
        super(itemView);
        // pages is filled first: setting the adapter and the tabs reads its count at once.
        initData();
        initViews();
    }

    /**
     * The order of the adds sets the tab order: position 0 is "客戶列表" and position 1 is "有保單客戶列表".
     */
    private void initData() {
        pages = new ArrayList<>();
        pages.add("客戶列表");
        pages.add("有保單客戶列表");
    }
    private void initViews() {
        //viewpager
        viewPager = getView(R.id.viewpager);
        tabLayout = getView(R.id.tablayout);
        // The adapter is attached before setupWithViewPager, since that call builds one tab per
        // adapter page.
        viewPager.setAdapter(new SimplePagerAdapter());
        // setupWithViewPager fills the tabs from getPageTitle and keeps tab selection and page
        // swipes in step.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(tabLayout_select);
    }

    private TabLayout.OnTabSelectedListener tabLayout_select = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //tab1 = TAB 選取改變後
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            //tab2 = TAB 取消選取後
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            //tab3 = TAB 再次選取後

        }
    };

    @Override
    public void bindViewData(Context mContext, Object object, int componentIndex) {
        CusSectionBean cus = (CusSectionBean) object;

    }


    @Override
    public View[] getClickViews() {
        return new View[0];
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }


    /**
     * Pages are built in code rather than inflated from a layout. Each page is keyed by its own
     * view object.
     */
    private class SimplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count comes from pages. If the list changes after the adapter is set, the
            // adapter's data-change notification must be called.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page layout itself as its key, so an identity check is
            // enough here.
            return object == view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call creates a fresh page. Position 1, for example, gives the text "current
            // page is=有保單客戶列表".
            LinearLayout layout = new LinearLayout(container.getContext());
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            layout.setGravity(Gravity.CENTER);

            TextView text = new TextView(container.getContext());
            text.setTextColor(Color.YELLOW);
            text.setText("current page is=" + pages.get(position));

            layout.addView(text);
            // The page must be added to the container before it is returned, because ViewPager
            // expects instantiateItem to have added it.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast relies on instantiateItem always returning a LinearLayout. Removing it here
            // balances the earlier addView.
            LinearLayout layout = (LinearLayout) object;
            container.removeView(layout);
        }
    }


}
