/*
 * Binds an EDBean into a row with its date, subject and an HTML list of file links. When the
 * stored RCODE preference is "DBS", every link is extended with the user's ManCode and a
 * time-dependent token built from the stored password hash. The HTML is then parsed into clickable
 * text. The outer layout is the click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.EDBean;
import com.selritor.pksitinerary.utils.EncryptionTool;
import com.selritor.pksitinerary.utils.TimeTool;

import java.util.Locale;

public class EDContViewHolder extends BaseViewHolder {

    public EDContViewHolder(View itemView) {
        super(itemView);
    }

    private RelativeLayout mEDAdapter;
    private TextView mTextDate;
    private TextView mTextSub;
    private TextView mTextFile;

    {
        this.mEDAdapter = getView(R.id.mEDAdapter);
        this.mTextDate = getView(R.id.mTextDate);
        this.mTextSub = getView(R.id.mTextSub);
        this.mTextFile = getView(R.id.mTextFile);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        // The PKS preferences are read on every bind; the defaults are RCODE "PKS", MANCODE 0 and
        // an empty PASS.
        SharedPreferences profile = mContext.getSharedPreferences("PKS", Context.MODE_PRIVATE);
        String mRcode = profile.getString("RCODE", "PKS");
        int mManCode = profile.getInt("MANCODE", 0);
        // The hash input is the uppercased SHA1 of the stored password followed by
        // TimeTool.getThisYMDHm(true); its MD5 is lowercased and prefixed with 0x, so the token
        // changes whenever that time string changes.
        String mPW = EncryptionTool.MD5(
                EncryptionTool.SHA1(profile.getString("PASS", "")).toUpperCase()
                        + TimeTool.getThisYMDHm(true)
        ).toLowerCase();

        String mToken = "0x" + mPW;

        EDBean bean = (EDBean) data;
        this.mTextDate.setText(TimeTool.dataBaseToDateDashStr(bean.getDate(), 0));
        this.mTextSub.setText(bean.getSubject());
        String str_filesR = bean.getFilesR();
        // Null or blank file HTML shows the ed_no_files string instead of links.
        if (str_filesR == null || str_filesR.trim().equals("")) {
            this.mTextFile.setText(mContext.getResources().getString(R.string.ed_no_files));
        } else {
            if (mRcode.equals("DBS")) {
                // 連結附加 ManCode 與 Token
                String linkReplace = String.format(Locale.TAIWAN, "&ManCode=%d&Token=%s\"><", mManCode, mToken);
                // Every "><" sequence, where a quoted attribute closes its tag, gets the
                // parameters inserted before it; e.g. <a href="f?id=1">doc</a> with ManCode 5
                // becomes <a href="f?id=1&ManCode=5&Token=0x…">doc</a>.
                str_filesR = str_filesR.replace("\"><", linkReplace);
            }
            this.mTextFile.setText(Html.fromHtml(str_filesR));
            this.mTextFile.setText(Html.fromHtml(str_filesR, Html.FROM_HTML_MODE_COMPACT));
            // LinkMovementMethod lets taps on the parsed anchors follow their URLs.
            this.mTextFile.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public View[] getClickViews() {
        return new View[]{this.mEDAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
