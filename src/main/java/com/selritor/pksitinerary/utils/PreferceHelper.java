/*
 * Gathers the string constants used as keys elsewhere in the app. The class has only static
 * members, and its private constructor stops other code from creating instances.
 */
package com.selritor.pksitinerary.utils;

public class PreferceHelper {

    private PreferceHelper() {
    }

    public static final String PRE_PASS = "PASS";
    public static final String PRE_USER = "USER";
    public static final String PRE_CNO = "CNO";
    /**
     * The other constants are named as entries, while this one reads as the name of the store that
     * holds them. If values are saved under these strings, renaming a value makes earlier saved
     * data unreachable.
     */
    public static final String PREFERENCES_PKS = "PKS";
    public static final String PRE_NAME = "NAME";
    public static final String PRE_DTOKEN = "DTOKEN";
    public static final String PRE_REG_NO = "REG_NO";
    public static final String PRE_JTCODESTR = "JTCODESTR";
    public static final String PRE_JTNAME = "JTNAME";
    public static final String PRE_ISLOGIN = "ISLOGIN";
    public static final String PRE_LOGOUT = "LOGOUT";
    public static final String PRE_MANCODE = "MANCODE";
    public static final String PRE_ATTEND_DIALOG = "ATTEND_DIALOG";
    public static final String PRE_ATTEND_FIRST = "ATTEND_FIRST";
    public static final String PRE_LOGO = "LOGO";
    public static final String PRE_GADDRESS = "GADDRESS";
    public static final String PRE_ESIGN = "ESIGN";
    public static final String PRE_RCODE = "RCODE";
    public static final String PRE_IS_ATTEND = "IS_ATTEND";
    public static final String PRE_SHA_TYPE = "SHA_TYPE";
    public static final String PRE_LOGINSTATE = "LOGINSTATE";
    public static final String PRE_IMEI = "IMEI";
    /**
     * Uses the prefix PER_ rather than PRE_, so searching for PRE_ will not find it.
     */
    public static final String PER_PAPER_TIME = "PAPER_TIME";
    public static final String PRE_ATTEND_DATA = "ATTEND_DATA";
    public static final String PRE_PPT_NO = "PPT_NO";
    public static final String PRE_OPEN_LINK = "OPEN_LINK";
    public static final String FIRE_BASE_MESSAGE_INTENT = "FIRE_BASE_MESSAGE_INTENT";
    /**
     * Unlike the other keys, the stored string keeps the PRE_ prefix.
     */
    public static final String PRE_HAS_FIRST_UPDATE = "PRE_HAS_FIRST_UPDATE";

}
