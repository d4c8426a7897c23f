/*
 * Turns text into black-and-white Android bitmaps: plain QR codes, CODE_128 barcodes, and QR codes
 * with a logo pasted over the centre. Each method asks ZXing's MultiFormatWriter for a BitMatrix
 * sized in dp, which dp2px converts to pixels. It then copies the matrix row by row into an int
 * array of opaque ARGB colours and loads that array into a new ARGB_8888 bitmap.
 */
package com.selritor.pksitinerary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeTool {

    /**
     * Half the side of the centre square that the logo replaces, in raw pixels rather than dp. The
     * bounds checks are strict, so the square is 79 pixels wide.
     */
    private static final int IMAGE_HALFWIDTH = 40;// 宽度值，影響中間圖片大小
    //no logo
    public static Bitmap createCode(Context mContext,String code) throws WriterException {

        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();

        //生成二維碼
        BitMatrix bitMatrix = qrCodeWriter.encode(code, BarcodeFormat.QR_CODE,dp2px(mContext,250),dp2px(mContext,250));
        //二維矩陣轉為一維像素數據（一直橫着排）
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and all other pixels opaque white. The index y *
                // width + x stores the image row by row.
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        //有二維像素數據，就可以創建一個Bitmap圖片
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    public static Bitmap createBarCode(Context mContext,String code) throws WriterException {

        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();

        //生成條碼
        BitMatrix bitMatrix = qrCodeWriter.encode(code, BarcodeFormat.CODE_128,dp2px(mContext,250),dp2px(mContext,100));
        //二維矩陣轉為一維像素數據（一直橫着排）
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        //有二維像素數據，就可以創建一個Bitmap圖片
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }



    /**
     * 生成帶有logo的二維碼图片
     *
     * @param code 二维码包含的文本信息的字符串
     * @param logo 二维码logo图片
     */
    public static Bitmap createCode(Context mContext,String code, Bitmap logo) throws WriterException {
        // 缩小logo
        Matrix matrix = new Matrix();
        // Scales the logo to exactly 80 by 80 pixels whatever its aspect ratio. For example, a
        // 200-pixel-wide logo gets scaleX 0.4.
        float scaleX = 80 * 1f / logo.getWidth();
        float scaleY = 80 * 1f / logo.getHeight();
        matrix.setScale(scaleX, scaleY);
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                logo.getHeight(), matrix, false);
        //二维码转换
        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
        // 内容所使用字符集编码
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // UTF-8 lets text outside Latin-1 be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H is ZXing's highest error correction, so the code can still be read with the
        // centre covered by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrixBM = qrCodeWriter.encode(code, BarcodeFormat.QR_CODE,dp2px(mContext,300),dp2px(mContext,300),hints);
        // 二维矩阵转为一维像素数组（一直横着排）
        int width = matrixBM.getWidth();
        int height = matrixBM.getHeight();
        // These are the centre coordinates; for a 600 px matrix both are 300.
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Inside the centre square, pixels come from the logo instead of the code. The
                // logo coordinate x - halfW + 40 runs from 1 to 79, which stays inside the
                // 80-pixel scaled logo.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    //该位置用于存放图片信息
                    //记录图片每个像素信息
                    pixels[y * width + x] = logo.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {

                    if (matrixBM.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }

            }
        }
        // 生成二维码图片的格式，使用ARGB_8888
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static int dp2px(Context  context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 250 × 2.625 =
        // 656.25, then 656.75, which gives 656.
        return (int) (dpValue * scale + 0.5f);
    }


}
