/*
 * Defines the command names and reply formats shared by web page JavaScript and native code.
 * Incoming command names are plain strings. Replies are made by formatting a key and a value into
 * a callFromNative call, with the quotes escaped so the JSON sits inside a JavaScript string
 * literal. The location format adds one more level of backslash escaping.
 */
package vn.fenridor.fastnail.Controllers.Com.web

class JSNativeCommand {
    companion object {

        //////////////////////////////////////////////////
        // JSコールバックコマンド
        //////////////////////////////////////////////////

        //3.ＧＰＳ
        const val jscmd_getLocation = "getLocation"

        //4.共通パラメータの設定
        const val jscmd_setLoginState = "setLoginState"

        const val jscmd_openNative = "openNative"
        const val  jscmd_closeWindow = "closeWindow"

        /**
         * The closeWindow key strings are plain values that the shown code does not restrict.
         */
        const val jscmdkey_closeWindowTo_catalog = "catalog"
        const val jscmdkey_closeWindowTo_logintop = "logintop"
        const val jscmdkey_closeWindowTo_nail = "nail"
        const val jscmdkey_closeWindowTo_mypage = "mypage"


        // ５．Push通知制御
        const val jscmd_openNativePushSetting = "openNativePushSetting"
        const val jscmd_nowNativePushStatus = "nowNativePushStatus"

        //Repro対応
        const val jscmd_reproSet = "reproSet"
        const val jscmd_reproTrack = "reproTrack"


        //////////////////////////////////////////////////
        // Nativeコールバックコマンド
        //////////////////////////////////////////////////
        // native -> js : callFromNative("{\"key\":\"value\"}");
        const val native2JsValueFormat = "callFromNative(\"{\\\"%s\\\":\\\"%s\\\"}\");"

        //3.ＧＰＳ
        //     位置情報を {"lat":...,"long":...} の形式で返す
        const val LocationJsonFormat = "{\\\\\\\"lat\\\\\\\":%.6f,\\\\\\\"long\\\\\\\":%.6f}"


    }
}
