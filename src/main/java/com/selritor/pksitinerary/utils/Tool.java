/*
 * Static helpers for an Android screen layer. They turn raw server values (null markers, currency
 * and payment codes, flags, timestamps, logo file names) into display text or drawable ids. They
 * also build dial, mail and map intents, render drawables and images into bitmaps or base64 JPEG
 * text, and hide the soft keyboard on touch. The methods share no state and need no call order.
 * indexToDType produces the same letter codes that PayTypeToStr reads, and isNull hands non-null
 * text to TimeTool for date formatting.
 */
package com.selritor.pksitinerary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selritor.pksitinerary.R;

import java.io.ByteArrayOutputStream;

@SuppressWarnings("all")
public class Tool {
    /**
     * The private constructor keeps the class from being instantiated, so every member is used
     * statically.
     */
    private Tool() { }

    /**
     * Compress a bitmap (or the image file at str when mode is 1) to a base64 JPEG string
     */
    public static String bitmapToBase64Str(int mode,String str,Bitmap bitmap) {
        /** Get bitmap value to byte */
        if(mode == 1)
            bitmap = BitmapFactory.decodeFile(str);
        // When mode is 1 the image comes from the file at str, which must decode to a bitmap for
        // compress to work. Any other mode uses the passed bitmap as is, so the caller must supply
        // a non-null one.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 60 of 100 trades image detail for a shorter string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        // NO_WRAP keeps the base64 text on one line with no inserted newlines, so it can be
        // embedded directly in a request field.
        return Base64.encodeToString(baos.toByteArray(),Base64.NO_WRAP);
    }

    /**
     * The INTENT_ constants are the accepted intentMode values for IntentToAction. Any other value
     * yields a blank Intent with no action or data.
     */
    public static final int INTENT_CALL = 1;

    public static final int INTENT_EMAIL = 2;

    public static final int INTENT_GOOGLE = 3;

    public static final int INTENT_GAODER = 4;

    /**
     * id to intent
     * @return Intent
     */
    public static Intent IntentToAction(int intentMode,String address) {
        Intent intent = new Intent();
        switch (intentMode) {
            case INTENT_CALL:
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+address));
                break;
            case INTENT_EMAIL:
                // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"+address));
                break;
            case INTENT_GOOGLE:
                Uri gmmInNavigation = Uri.parse("geo:0,0?z=15&q=" + address);
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + address + "&mode=d");
                // This replaces the Intent created above with a geo view at zoom 15 that searches
                // for the address. setPackage then restricts resolution to the single named maps
                // package, so the launch fails if that app is absent.
                intent = new Intent(Intent.ACTION_VIEW, gmmInNavigation);
                intent.setPackage("com.google.android.apps.maps");
                break;
            case INTENT_GAODER:
                intent.setAction(Intent.ACTION_VIEW);
                // This case opens a web search URL with ACTION_VIEW, so it resolves to a browser
                // or any app that handles that link.
                intent.setData(Uri.parse("http://gaode.com/search?query="+address));
                break;
        }
        return intent;
    }

    /**
     * Remove null word appear in String  字串轉換
     * @param mode format mode passed to TimeTool.dataBaseToDateDashStr
     */
    public static String isNull(String string,int mode) {
        // The server sends the literal text "null" for missing values, so only that exact string
        // becomes empty. A real null argument throws here.
        if(string.equals("null"))
            string = "";
        else
            string = TimeTool.dataBaseToDateDashStr(string,mode);
        return string;
    }

    /**
     * Remove null word appear in String  字串轉換
     */
    public static String isStrNull(String string) {
        // This is the same literal-"null" check as isNull, but the value is returned unformatted.
        if(string.equals("null"))
            string = "";
        return string;
    }


    /**
     * Supplier logo file name to drawable resource
     */
    public static int getSupLogo(String str) {
        // Names must match exactly, including case and the .gif suffix. Several names map to one
        // shared drawable, and anything unlisted, such as an empty string, falls to
        // R.drawable.none.
        switch (str) {
            case "ChinaLife.gif":
                return R.drawable.chinalife;
            case "tcb.gif":
                return R.drawable.tcb;
            case "NanShan.gif":
            case "NanShan2.gif":
                return R.drawable.nanshan;
            case "asia.gif":
                return R.drawable.asia;
            case "TAMLife.gif":
            case "Taiwan.gif":
                return R.drawable.taiwan;
            case "First.gif":
                return R.drawable.first;
            case "Zurich.gif":
            case "Zurich2.gif":
                return R.drawable.zurich_2;
            case "Unionins.gif":
                return R.drawable.unionins;
            case "SKL.gif":
            case "SKLI.gif":
                return R.drawable.skl;
            case "TMNEWA.gif":
                return R.drawable.tmnewa;
            case "SinonLife2.gif":
                return R.drawable.sinonlife_2;
            case "PCALife.gif":
                return R.drawable.pcalife;
            case "chubb.gif":
                return R.drawable.chubb;
            case "Cardif.gif":
            case "Cardif2.gif":
                return R.drawable.cardif;
            case "mass.gif":
                return R.drawable.mass;
            case "vita.gif":
                return R.drawable.vita;
            case "chinalifecn.gif":
                return R.drawable.chinalifecn;
            case "CHAOYANG LIFE.gif":
                return R.drawable.chaoyanglife;
            case "MetLife.gif":
                return R.drawable.metlife;
            case "LC.gif":
                return R.drawable.lc;
            case "fwd.gif":
                return R.drawable.fwd;
            case "FFH.gif":
                return R.drawable.ffh;
            case "ml.gif":
                return R.drawable.ml;
            case "Aegon.gif":
                return R.drawable.aegon;
            case "Allianz.gif":
                return R.drawable.allianz;
            case "ACE.gif":
            case "ACEC.gif":
                return R.drawable.ace;
            case "axa.gif":
                return R.drawable.axa;
            case "FuBon.gif":
            case "FuBonI.gif":
                return R.drawable.fubon;
            case "Farglory.gif":
            case "Farglory2.gif":
                return R.drawable.farglory;
            case "GloBal.gif":
                return R.drawable.global;
            case "BTLI.gif":
                return R.drawable.btli;
            case "MingTai.gif":
                return R.drawable.mingtai;
            case "SouthChina.gif":
                return R.drawable.southchina;
            case "SunLife.gif":
                return R.drawable.sunlife;
            case "TaiwanI.gif":
                return R.drawable.taiwan_2;
            case "hsbc.gif":
                return R.drawable.hsbc;
            case "MMLife.gif":
                return R.drawable.mmlife;
            case "cigna.gif":
                return R.drawable.cigna;
            case "AIA.gif":
                return R.drawable.aia;
            case "HonTai.gif":
                return R.drawable.hontai;
            case "Manulife.gif":
                return R.drawable.manulife;
            case "CathayIns.gif":
            case "CathayLife.gif":
                return R.drawable.cathaylns;
            case "SingFor.gif":
                return R.drawable.singfor;
            case "coface.gif":
                return R.drawable.coface;
            case "KHL.gif":
                return R.drawable.khl;
            case "CHARTIS.gif":
                return R.drawable.chartis;
            case "genarali.gif":
                return R.drawable.genarali;
            case "CK.gif":
                return R.drawable.ck;
            case "Taian.gif":
                return R.drawable.taian;
            case "bocg.gif":
                return R.drawable.bocg;
            default:
                return R.drawable.none;
        }
    }

    /**
     * Paper CRC code to string
     */
    public static String crcCodeToStr(Context context, String papCrc) {
        // An unlisted currency code returns this empty string rather than throwing. A null code
        // still throws at the switch.
        String crcStr = "";
        switch (papCrc) {
            case "NTD":
                crcStr = context.getResources().getString(R.string.nowpa_ntd);
                break;
            case "USD":
                crcStr = context.getResources().getString(R.string.nowpa_usd);
                break;
            case "AUD":
                crcStr = context.getResources().getString(R.string.nowpa_aud);
                break;
            case "HKD":
                crcStr = context.getResources().getString(R.string.nowpa_hkd);
                break;
            case "CAD":
                crcStr = context.getResources().getString(R.string.nowpa_cad);
                break;
            case "ZAR":
                crcStr = context.getResources().getString(R.string.nowpa_zar);
                break;
            case "JPY":
                crcStr = context.getResources().getString(R.string.nowpa_jpy);
                break;
            case "EUR":
                crcStr = context.getResources().getString(R.string.nowpa_eur);
                break;
            case "GBP":
                crcStr = context.getResources().getString(R.string.nowpa_gbp);
                break;
            case "CHF":
                crcStr = context.getResources().getString(R.string.nowpa_chf);
                break;
            case "RMB":
                crcStr = context.getResources().getString(R.string.nowpa_rmb);
                break;
            case "NZD":
                crcStr = context.getResources().getString(R.string.nowpa_nzd);
                break;
        }
        return crcStr;
    }

    /**
     * Paper type to String
     */
    public static String PayTypeToStr(String papType, Context context) {
        // The keys D, M, Q, S and Y are the same codes produced by indexToDType. Its empty code
        // for index 0 falls through here and returns "".
        String typeStr = "";
        switch (papType) {
            case "D":
                typeStr = context.getResources().getString(R.string.paper_dtype_d);
                break;
            case "M":
                typeStr = context.getResources().getString(R.string.paper_dtype_m);
                break;
            case "Q":
                typeStr = context.getResources().getString(R.string.paper_dtype_q);
                break;
            case "S":
                typeStr = context.getResources().getString(R.string.paper_dtype_s);
                break;
            case "Y":
                typeStr = context.getResources().getString(R.string.paper_dtype_y);
                break;
        }
        return typeStr;
    }

    /**
     * The transaction of isClose value trane to String
     */
    public static String closeToStr(int isClose, Context context) {
        String result;
        // Only 0 selects the zero text. Every other value, negative ones included, selects
        // pro_close_one.
        if (isClose == 0)
            result = context.getResources().getString(R.string.pro_close_zero);
        else
            result = context.getResources().getString(R.string.pro_close_one);
        return result;
    }

    /**
     * Display time to users 時間轉換
     * Keeps month, day, hours and minutes of the timestamp.
     *
     * @return String
     */
    public static String scheTimeToFormat(String time) {
        // This keeps characters 5 up to 16 of a "yyyy-MM-ddTHH:mm..." timestamp, which gives
        // "MM-dd HH:mm" once the T becomes a space. The input needs at least 16 characters, or
        // substring throws.
        return time.substring(5, 16).replace("T", " ");
    }

    /**
     * Boolean to Main type string
     */
    public static String mainToStr(boolean isMain, Context context) {
        String result;
        if (isMain)
            result = context.getResources().getString(R.string.unite_main);
        else
            result = context.getResources().getString(R.string.unite_notmain);
        return result;
    }

    /**
     * Marriage int to string
     */
    public static String marriageIntToStr(int marriage, Context context) {
        String result;
        // Value 1 and value 2 have their own text. Every other value, including 0 and negatives,
        // falls to the unmarried string.
        if (marriage == 1)
            result = context.getResources().getString(R.string.cus_marriage);
        else if(marriage == 2)
            result = "喪偶";
        else
            result = context.getResources().getString(R.string.cus_un_marriage);
        return result;
    }

    /**
     * Add the drawable to bitmap.
     */
    public static Bitmap convertToBitmap(Drawable drawable, int w, int h) {
        // ARGB_8888 stores 4 bytes per pixel, so w=100 and h=100 allocate 40,000 bytes. Both sizes
        // must be positive, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds make the drawable fill the whole bitmap. They stay set on the passed drawable
        // after this returns.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Build a notification id from the digits of the time string:
     * year, month, day, hour and minutes combined in mixed radix.
     */
    public static int timeToNotifiID(String clientID) {
        // Each field is weighted by the range of the fields below it, so distinct times give
        // distinct ids while the number stays small enough for an int.
        int value = (((Integer.parseInt(clientID.substring(0, 4)) * 12 +
                Integer.parseInt(clientID.substring(4, 6))) * 31 +
                Integer.parseInt(clientID.substring(6, 8))) * 24 +
                Integer.parseInt(clientID.substring(8, 10))) * 60;
        // The input needs at least 12 leading digits, or substring or parseInt throws.
        return value + Integer.parseInt(clientID.substring(10, 12));
    }

    /**
     * Check whether the photo is png, otherwise jpeg.
     */
    public static String getPhotoExt(String path) {
        // The check is case-sensitive, so a path ending in ".PNG" still gets ".jpeg".
        String ext = ".jpeg";
        if(path.endsWith(".png"))
            ext = ".png";
        return ext;
    }

    /**
     * Touching the view moves focus onto it and closes the keyboard. This replaces any touch
     * listener already set on the view.
     */
    public static void hideSoftKeyBoard(Context context, View view) {
        // Final copies let the anonymous listener capture the arguments.
        final View finalView = view;
        final Context finalContext = context;
        ((View) view).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Making the touched view focusable and focused first pulls focus away from the
                // text field, so the keyboard does not reopen on it.
                finalView.setFocusable(true);
                finalView.setFocusableInTouchMode(true);
                finalView.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) finalContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 hides the keyboard unconditionally. The window token only exists once the
                // view is attached, which holds while it is being touched.
                inputManager.hideSoftInputFromWindow(finalView.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so the view's own clicks and
                // scrolling still happen.
                return false;
            }
        });
    }

    /**
     * Index to D Type for check the payment.
     */
    public static String indexToDType(int dex) {
        // This maps a selection index to a payment code. Index 0 gives the empty code.
        String DType;
        switch (dex) {
            case 0:
                DType = "";
                break;
            case 1:
                DType = "D";
                break;
            case 2:
                DType = "S";
                break;
            case 3:
                DType = "Y";
                break;
            case 4:
                DType = "Q";
                break;
            default:
                // Every index not listed, 5 and above or negative, becomes "M".
                DType = "M";
                break;
        }
        return DType;
    }
}
