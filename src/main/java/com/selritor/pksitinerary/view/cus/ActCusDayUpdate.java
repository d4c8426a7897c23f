/*
 * Reuses the ActCusDayAdd form to edit one special day, swapping in its own layout and title.
 * After the parent's onCreate has run, onCreate fills the inherited form views from the CusDayBean
 * in the intent and wires an extra delete button. The bean is kept for the whole screen: send()
 * and the delete confirmation both read it, so onCreate must run first. Clicks on the delete
 * button are handled here; every other click goes to the parent.
 */
package com.selritor.pksitinerary.view.cus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.bean.CusDayBean;
import com.selritor.pksitinerary.utils.TimeTool;

/**
 * Edits or deletes one special day (CUS_DAY_BEAN) of the customer CUS_CUSCODE; the same form as
 * ActCusDayAdd, filled from the day. Like the add, it returns RESULT_OK once the request is sent.
 */
public class ActCusDayUpdate extends ActCusDayAdd {

    /** Type and TP sent to APPFlower.ashx for an update and a delete. */
    private static final int TYPE_UPDATE = 3;
    private static final int TYPE_DELETE = 4;
    private static final int TP = 1;

    /**
     * The day being edited, read once in onCreate. Its MACode identifies the record for both the
     * update and the delete, and it supplies the values the form cannot change.
     */
    private CusDayBean bean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_cus_day_update;
    }

    @Override
    protected int titleRes() {
        return R.string.cus_dayedit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every line below reads this bean, so the screen needs the ActCusDay.CUS_DAY_BEAN extra
        // to be present.
        bean = getIntent().getParcelableExtra(ActCusDay.CUS_DAY_BEAN);
        txtTarget.setText(bean.getTarget());
        txtReason.setText(bean.getReason());
        // A null date, or one shorter than 10 characters, leaves lblDate as the parent set it. For
        // example, a 5-character date is skipped and never converted by
        // TimeTool.dataBaseToDateDashStr.
        if (bean.getDate() != null && bean.getDate().length() >= 10) {
            lblDate.setText(TimeTool.dataBaseToDateDashStr(bean.getDate(), 0));
        }
        chebox.setChecked(bean.isSFlower());
        mEditAddr.setText(bean.getADDR());
        mEditTel.setText(bean.getTEL());
        mEditMsg.setText(bean.getMSG());

        // The delete button exists only in activity_cus_day_update. Its clicks reach this
        // activity's onClick, which sends them to the dialog below.
        Button btndelete = findViewById(R.id.btndelete);
        btndelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The delete button is intercepted here; any other view id falls through to the parent's
        // click handling.
        if (v.getId() == R.id.btndelete) {
            // Nothing is sent until the positive button is pressed; the negative button only
            // closes the dialog.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_unite_delete_30dp)
                    .setTitle(getResources().getString(R.string.unite_delete))
                    .setMessage(getResources().getString(R.string.cus_day_del))
                    .setPositiveButton(getResources().getString(R.string.unite_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A delete is a request with TYPE_DELETE (4) and TP (1), keyed only by
                            // the day's MACode and the shared codes; it carries no form fields.
                            cusDayPresenter.getCusDayDelete(cno, manCode, rCode, "0", buildSignature(), imei,
                                    bean.getMACode(), mcCode, TYPE_DELETE, TP);
                            setResult(RESULT_OK);
                            finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.unite_cancel), null)
                    .show();
            // Without this return, the delete click would also reach super.onClick.
            return;
        }
        super.onClick(v);
    }

    /** Sends the form over the day; fields the form does not show keep the day's values. */
    @Override
    protected void send() {
        // The date is sent as the label's displayed text, and the checkbox becomes 1 when checked
        // and 0 when not. Sender, PW, FlType, TType, SFTime and MACode all come from the bean.
        cusDayPresenter.getCusDayUpdate(cno, manCode, rCode, "0", buildSignature(), imei, mcCode, TYPE_UPDATE,
                txtTarget.getText().toString(), txtReason.getText().toString(), lblDate.getText().toString(),
                TP, bean.getSendMan(), mEditAddr.getText().toString(), bean.getPW(), bean.getFlType(),
                mEditMsg.getText().toString(), chebox.isChecked() ? 1 : 0, mEditTel.getText().toString(),
                bean.getTType(), bean.getSFTime(), bean.getMACode());
    }
}
