/*
 * Scans camera frames for a QR code and acts on the first one it reads. onResume starts the
 * preview with this activity as the frame callback, and each frame goes through onPreviewFrame
 * into decode. The first frame that decodes sets the scanned flag and stops the camera. The text
 * is then either returned to the caller or sent to the presenter as a login. For a login,
 * onQRFinish runs when the presenter reports back, and it closes the screen. The scanned flag is
 * shared by onResume and onPreviewFrame, so a code is acted on only once.
 */
package com.selritor.pksitinerary.view.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IQRLoginModule;
import com.selritor.pksitinerary.presenter.QRScanPresenter;

import net.dralavio.rz_xzinglibrary.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code scanner. Each camera frame is decoded with zxing until one holds a QR code. Started for a
 * result (ActAttend's join, SignInAct's punch), it hands the text back under QR_RESULT; started
 * plainly (the home toolbar), it sends the text as a web login (APPQRCode) and closes.
 */
public class QRScanActy extends BaseActy implements IQRLoginModule, CameraManager.PreviewCallback {

    /**
     * Callers read the decoded text from the result Intent under this key.
     */
    public static final String QR_RESULT = "QR_RESULT";

    private LinearLayout mQRBeforeLayout, mQRAfterLayout;
    private ImageView mImageView;
    private TextView mTextDescription;
    private QRScanPresenter qrScanPresenter;
    /**
     * Once set, this flag stays true for the life of the activity. Later frames are then ignored,
     * and onResume will not start the camera again.
     */
    private boolean scanned = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_qrcont_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        qrScanPresenter = new QRScanPresenter(this);
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(R.string.qrcode_title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQRBeforeLayout = findViewById(R.id.mQRBeforeLayout);
        mQRAfterLayout = findViewById(R.id.mQRAfterLayout);
        mImageView = findViewById(R.id.mImageView);
        mTextDescription = findViewById(R.id.mTextDescription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful scan, returning to the screen (for example while the login request is
        // pending) does not restart the camera.
        if (!scanned) CameraManager.startPreview(this);
    }

    @Override
    protected void onPause() {
        // The preview stops before the activity pauses, so no frames are handled in the
        // background; onResume restarts it only if nothing has been scanned.
        CameraManager.stopPreview();
        super.onPause();
    }

    @Override
    public void onPreviewFrame(Bitmap frame) {
        // Guards against frames that arrive after a code has already been handled.
        if (scanned) return;
        // Shows the frame that is about to be decoded.
        mImageView.setImageBitmap(frame);
        String text = decode(frame);
        if (text == null) {
            // A frame without a readable code only updates the description; the preview keeps
            // running and the next frame is tried.
            mTextDescription.setText(R.string.qrcode_not_found);
            return;
        }
        // The flag is set before the preview stops, so any frame delivered in between returns at
        // the top.
        scanned = true;
        CameraManager.stopPreview();
        // getCallingActivity is non-null only when this screen was started for a result; that is
        // the case that gets the text back.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra(QR_RESULT, text));
            finish();
        } else {
            // Switches to the after-scan layout while the login request is outstanding; onQRFinish
            // then closes the screen.
            mQRBeforeLayout.setVisibility(View.GONE);
            mQRAfterLayout.setVisibility(View.VISIBLE);
            qrScanPresenter.qrLogin(cno, manCode, rCode, buildSignature(), imei, text);
        }
    }

    /** The text of the QR code in the picture, or null when none can be read. */
    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, row by row with a stride of width, so the array needs
        // width × height entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // UTF-8 sets how the code's bytes are read as text, and TRY_HARDER trades decode speed for
        // a better chance of finding the code.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // RGBLuminanceSource turns the pixels into brightness values, HybridBinarizer
            // thresholds them to black and white, and QRCodeReader locates and reads the code.
            return new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // No code found, a failed checksum and an invalid format all count as "no code in this
            // frame".
            return null;
        }
    }

    @Override
    public void onQRFinish() {
        // Runs when the presenter reports that the login was sent; it confirms with a toast and
        // closes the screen.
        showToast(getResources().getString(R.string.qrcode_login_sent));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter reference as the activity is destroyed.
        qrScanPresenter = null;
        super.onDestroy();
    }
}
