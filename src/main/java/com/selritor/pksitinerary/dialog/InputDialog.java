/*
 * Collects three text entries in a dialog fragment and hands them to InputDialogListener.
 * onCreateView binds the fields in initView before initData attaches the button handler, which
 * reads them. On click, if all three fields are non-empty, their values are copied into a
 * TestVerification object and passed to verificationDataSuccess, and the dialog closes. Otherwise
 * verificationDataFail is called and the dialog stays open.
 */
package com.selritor.pksitinerary.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selritor.pksitinerary.R;

/***
 * InputDialog 輸入對話匡
 */
public class InputDialog extends DialogFragment {

    /**
     * Holds the three entered strings. As a non-static inner class, it can only be created through
     * an InputDialog instance.
     */
    public class TestVerification {
        String account;
        String pass;
        String identity;

        public String getAccount() {
            return account;
        }

        public String getIdentity() {
            return identity;
        }

        public String getPass() {
            return pass;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }
    }

    private EditText etAccount, etPass, etIdentity;
    private Button btnSendInfo;

    private InputDialogListener listener;

    public interface InputDialogListener {
        void verificationDataSuccess(TestVerification accountDTO);

        void verificationDataFail();
    }

    private void initData() {
        btnSendInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check compares against the empty string exactly, so a field holding only
                // spaces counts as filled.
                if (!"".equals(etAccount.getText().toString())
                        && !"".equals(etPass.getText().toString())
                        && !"".equals(etIdentity.getText().toString())) {
                    TestVerification dto = new TestVerification();
                    dto.setAccount(etAccount.getText().toString());
                    dto.setPass(etPass.getText().toString());
                    dto.setIdentity(etIdentity.getText().toString());
                    // With no listener set, a complete entry still closes the dialog, but its
                    // values go nowhere.
                    if (listener != null) {
                        listener.verificationDataSuccess(dto);
                    }
                    dismiss();
                } else {
                    // The dialog is not dismissed here, so the user can complete the missing
                    // fields and press again.
                    if (listener != null) {
                        listener.verificationDataFail();
                    }
                }
            }
        });
    }

    private void initView(View view) {
        etAccount = view.findViewById(R.id.etAccount);
        etPass = view.findViewById(R.id.etPass);
        etIdentity = view.findViewById(R.id.etIdentity);
        btnSendInfo = view.findViewById(R.id.btnSendInfo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_accout_type, container);
        initView(view);
        initData();
        return view;
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }
}
