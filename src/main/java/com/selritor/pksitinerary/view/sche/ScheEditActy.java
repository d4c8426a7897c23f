/*
 * Reuses ScheInsActy's form to edit or delete one schedule. initData is replaced so the fields
 * come from the passed bean instead of the insert extras. It also sets operType to 3 and records
 * the schedule code, customer code, label and the notification id of the stored start time.
 * deleteSche, which is empty in the parent, asks for confirmation, cancels that alarm and sends
 * mode 4. The parent's onUniteSuccess then finishes both flows with RESULT_OK.
 */
package com.selritor.pksitinerary.view.sche;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;

/**
 * 修改/刪除行程。Extras: SCHE_BEAN, a ScheBean (CusScheActy, FragSche) or a TodayBean (the homes'
 * feed type 3), and SCHE_ITEMLIST. RESULT_OK goes back after a successful edit or delete.
 */
public class ScheEditActy extends ScheInsActy {

    @Override
    protected void initData() {
        // Read as a plain Parcelable so either bean class fits. Any other type leaves the texts
        // null and msCode, cusCode and the label at 0.
        Parcelable bean = getIntent().getParcelableExtra("SCHE_BEAN");

        String thisSubject = null, thisName = null, thisMapLoc = null, starDate = null, endDate = null,
                poupDate = null;
        int itemIndex = 0;
        if (bean instanceof ScheBean) {
            ScheBean sBean = (ScheBean) bean;
            thisSubject = sBean.getSubject();
            thisName = sBean.getCusName();
            thisMapLoc = sBean.getLocation();
            starDate = sBean.getSDate();
            endDate = sBean.getEDate();
            poupDate = sBean.getPoupDate();
            itemIndex = sBean.getMSType();
            msCode = sBean.getMSCode();
            cusCode = sBean.getCusCode();
        } else if (bean instanceof TodayBean) {
            TodayBean tBean = (TodayBean) bean;
            thisSubject = tBean.getSubject();
            thisName = tBean.getCusName();
            thisMapLoc = tBean.getLocation();
            starDate = tBean.getSDate();
            endDate = tBean.getEDate();
            poupDate = tBean.getPoupDate();
            itemIndex = tBean.getMSType();
            msCode = tBean.getMSCode();
            cusCode = tBean.getCusCode();
        }
        // Mode 3 makes saveSche skip the location and label checks and send an edit instead of an
        // insert.
        operType = 3;

        // Holds the bean's MSType, so an unchanged label is sent back as it was.
        saveItemIndex = itemIndex;
        // Id of the stored start time as yyyyMMddHHmm, the same form openAlarm uses for the new one.
        saveNotifiID = Tool.timeToNotifiID(TimeTool.dataBaseToDateDashStr(starDate, 0).replace("-", "")
                + TimeTool.dataBaseToDateDashStr(starDate, 1).replace(":", ""));

        // The title is the customer name followed by the word for schedule.
        mToolBar.setTitle(thisName + " 行程");

        mTextName.setText(thisName);
        mEditSub.setText(thisSubject);
        // Places the cursor at the end of the subject; guarded because a null subject has no
        // length.
        if (thisSubject != null) mEditSub.setSelection(thisSubject.length());
        mEditMap.setText(thisMapLoc);
        mTextTimeS_Date.setText(TimeTool.dataBaseToDateDashStr(starDate, 0));
        mTextTimeS_Time.setText(TimeTool.dataBaseToDateDashStr(starDate, 1));
        mTextTimeE_Date.setText(TimeTool.dataBaseToDateDashStr(endDate, 0));
        mTextTimeE_Time.setText(TimeTool.dataBaseToDateDashStr(endDate, 1));
        // Element 0 is the label name, or the no-label text when no item in SCHE_ITEMLIST has this
        // MSType.
        mTextLab.setText(msTypeToStr(itemIndex)[0]);

        // Turns the stored popup date back into a tipStrs index.
        saveTipIndex = poupDate == null ? 0 : TimeTool.getPoupDToTipIndex(starDate, poupDate);
        // saveTipIndex indexes tipStrs; a null popup date means no reminder, index 0.
        mTextTimeTip.setText(tipStrs[saveTipIndex]);

        // The callers overwrite Remark with "label,colour" for their rows, so it starts empty.
        mEditRemark.setText("");
        mInsEditBut.setText(getResources().getString(R.string.unite_edit));
        mInsDeleteBut.setText(getResources().getString(R.string.unite_delete));
        // Shown only here; the insert form hides it in the parent's initData.
        mInsDeleteBut.setVisibility(View.VISIBLE);
    }

    @Override
    protected void deleteSche() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_unite_delete_30dp)
                .setTitle(getResources().getString(R.string.unite_delete))
                .setMessage(getResources().getString(R.string.sche_del))
                .setPositiveButton(getResources().getString(R.string.unite_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stopped again by the parent's onUniteSuccess or onUniteFail.
                        mLoadView.start();
                        // The alarm of the stored start time is cancelled as soon as the user
                        // confirms, before the server answers.
                        cancelAlarm(saveNotifiID);
                        // Mode 4 with the schedule code deletes; the other arguments are
                        // placeholders, as in CusScheActy.
                        schePresenter.scheIED(cno, manCode, rCode, buildSignature(), imei, msCode, 0, "", 0,
                                "", "", "", "", "", "", 4);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.unite_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
}
