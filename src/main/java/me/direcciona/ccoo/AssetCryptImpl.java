/*
 * Serves script text to the Titanium runtime through its asset-decryption hook, reading slices of
 * one static byte blob. The blob is built when the class loads, by encoding a fixed-length string
 * as ISO-8859-1, and a read-only table maps each asset path to an offset and length inside it.
 * readAsset first exits the process if a production build has a debugger attached, then looks up
 * the path and passes the blob and range to a reflectively found TiVerify.filterDataInRange. The
 * bytes that call returns are turned into the asset's text.
 */
package me.direcciona.ccoo;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt{
    
    /**
     * Marks one asset's byte slice in assetsBytes: offset is its first byte and length its size in
     * bytes.
     */
    private static class Range{
        int offset;
        int length;
        public Range(int offset, int length){
            this.offset = offset;
            this.length = length;
        }
    }
    
    /**
     * Static fields initialize in textual order, so this blob is ready before the table below is
     * built. ISO-8859-1 maps each char of the string to exactly one byte, so string positions and
     * byte offsets line up.
     */
    private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
    /**
     * Read-only path-to-Range table, filled once at class load and shared by all instances.
     */
    private static final Map<String, Range> assets = initAssets();


    /**
     * Returns whatever TiVerify.filterDataInRange yields for the slice [base, base + length) of
     * assetData. Any failure, such as the class or method not being found or the call throwing, is
     * logged and produces an empty array instead of an exception.
     */
    private static byte[] filterDataInRange(byte[] assetData, int base, int length)
    {
        try
        {
            Class<?> tiVerify = Class.forName("org.appcelerator.titanium.TiVerify");
            // The method is looked up by name with the parameter types (byte[], int, int), so its
            // signature must match exactly or this throws NoSuchMethodException.
            Method filterDataInRange = tiVerify.getMethod("filterDataInRange", assetData.getClass(), int.class, int.class);
            // The method is invoked as a static method, so the receiver argument is ignored, and
            // its result is cast to byte[].
            return (byte[]) filterDataInRange.invoke(tiVerify, assetData, base, length);
        }
        catch (Exception e)
        {
            Log.e("AssetCryptImpl", "Unable to load asset data.", e);
            // An empty array here makes readAsset return an empty string, not null, for a path
            // that is in the table.
            return new byte[0];
        }
    }

    @Override
    public String readAsset(String path)
    {
        // Make sure we are not being debugged.
        TiApplication tiApp = TiApplication.getInstance();
        // This is false when there is no application instance yet or the deploy type is anything
        // but "production", so development and test builds skip the debugger check.
        boolean isProduction = tiApp != null && "production".equals(tiApp.getAppInfo().getDeployType());
        if (isProduction && Debug.isDebuggerConnected())
        {
            Log.e("AssetCryptImpl", "Illegal State. Exit.");
            // The process exits before any lookup, so no asset text is returned while a debugger
            // is connected.
            System.exit(1);
        }
        Range range = assets.get(path);
        // A path not in the table, including a differently cased or prefixed one, gives null.
        if(range == null)
            return null;
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return new String(filterDataInRange(assetsBytes, range.offset, range.length));
    }
    /**
     * The ranges are contiguous and in insertion order: each offset equals the previous offset
     * plus its length, for example 0 + 8096 = 8096 for bw.js and 8096 + 288 = 8384 for
     * core/DateFormatter.js. Every length is a multiple of 16. Adding or resizing an entry means
     * shifting all later offsets and the blob length.
     */
    private static Map<String,Range> initAssets(){
        Map<String, Range> initial = new HashMap<String, Range>();
        initial.put("app.js",new Range(0,8096));
        initial.put("bw.js",new Range(8096,288));
        initial.put("core/DateFormatter.js",new Range(8384,4224));
        initial.put("core/LWNavigationController.js",new Range(12608,2096));
        initial.put("core/styles.js",new Range(14704,6912));
        initial.put("core/ui/ApplicationTabGroup.js",new Range(21616,672));
        initial.put("core/ui/BackButton.js",new Range(22288,320));
        initial.put("core/ui/BarButton.js",new Range(22608,336));
        initial.put("core/ui/ButtonShare.js",new Range(22944,560));
        initial.put("core/ui/CachedUrlWindow.js",new Range(23504,3056));
        initial.put("core/ui/CommonWindow.js",new Range(26560,992));
        initial.put("core/ui/LanguageWindow.js",new Range(27552,2448));
        initial.put("core/ui/MapWindow.js",new Range(30000,720));
        initial.put("core/ui/NavigationBar.js",new Range(30720,720));
        initial.put("core/ui/RedInfoButton.js",new Range(31440,400));
        initial.put("core/ui/RedInfoPage.js",new Range(31840,1008));
        initial.put("core/ui/Rightarrow.js",new Range(32848,192));
        initial.put("core/ui/SystemButtonBordered.js",new Range(33040,352));
        initial.put("core/ui/Toolbar.js",new Range(33392,192));
        initial.put("modules/Activities/controllers/entry.js",new Range(33584,1520));
        initial.put("modules/Activities/controllers/main.js",new Range(35104,4464));
        initial.put("modules/Activities/ui/CalendarRow.js",new Range(39568,1648));
        initial.put("modules/Activities/ui/CalendarView.js",new Range(41216,4896));
        initial.put("modules/Activities/ui/TableRow.js",new Range(46112,1392));
        initial.put("modules/Activities/ui/TableView.js",new Range(47504,176));
        initial.put("modules/Afiliar/controllers/afiliarse.js",new Range(47680,4656));
        initial.put("modules/Afiliar/controllers/main.js",new Range(52336,848));
        initial.put("modules/Congreso/controllers/comarribar.js",new Range(53184,176));
        initial.put("modules/Congreso/controllers/docs.js",new Range(53360,1632));
        initial.put("modules/Congreso/controllers/incidencias.js",new Range(54992,208));
        initial.put("modules/Congreso/controllers/info.js",new Range(55200,240));
        initial.put("modules/Congreso/controllers/llocs.js",new Range(55440,2096));
        initial.put("modules/Congreso/controllers/main.js",new Range(57536,592));
        initial.put("modules/Congreso/controllers/mapa.js",new Range(58128,240));
        initial.put("modules/Congreso/controllers/presentacion.js",new Range(58368,256));
        initial.put("modules/Congreso/controllers/programa.js",new Range(58624,240));
        initial.put("modules/Congreso/ui/LlocsRow.js",new Range(58864,1008));
        initial.put("modules/Congreso/ui/dashboard.js",new Range(59872,1408));
        initial.put("modules/Documents/controllers/main.js",new Range(61280,2288));
        initial.put("modules/Documents/ui/TableRow.js",new Range(63568,544));
        initial.put("modules/Documents/ui/TableView.js",new Range(64112,160));
        initial.put("modules/Lloc/controllers/NoNeedToRegister.js",new Range(64272,544));
        initial.put("modules/Lloc/controllers/login.js",new Range(64816,5200));
        initial.put("modules/Lloc/controllers/main.js",new Range(70016,3872));
        initial.put("modules/Lloc/controllers/register.js",new Range(73888,4896));
        initial.put("modules/Lloc/ui/GreyRow.js",new Range(78784,496));
        initial.put("modules/Lloc/ui/RedRow.js",new Range(79280,288));
        initial.put("modules/Menu/controllers/main.js",new Range(79568,912));
        initial.put("modules/Menu/ui/dashboard.js",new Range(80480,1936));
        initial.put("modules/Menu/ui/marquesina.js",new Range(82416,1664));
        initial.put("modules/Multimedia/controllers/canal.js",new Range(84080,1952));
        initial.put("modules/Multimedia/controllers/entry.js",new Range(86032,2832));
        initial.put("modules/Multimedia/controllers/main.js",new Range(88864,5648));
        initial.put("modules/Multimedia/ui/CanalRow.js",new Range(94512,752));
        initial.put("modules/Multimedia/ui/TableRow.js",new Range(95264,1072));
        initial.put("modules/Multimedia/ui/TableView.js",new Range(96336,160));
        initial.put("modules/Noticias/controllers/entry.js",new Range(96496,1344));
        initial.put("modules/Noticias/controllers/main.js",new Range(97840,5760));
        initial.put("modules/Noticias/controllers/search.js",new Range(103600,1424));
        initial.put("modules/Noticias/controllers/settings.js",new Range(105024,784));
        initial.put("modules/Noticias/ui/SectionRow.js",new Range(105808,320));
        initial.put("modules/Noticias/ui/TableRow.js",new Range(106128,912));
        initial.put("modules/Noticias/ui/TableView.js",new Range(107040,160));
        initial.put("modules/Onsom/controllers/locales.js",new Range(107200,864));
        initial.put("modules/Onsom/controllers/main.js",new Range(108064,1232));
        initial.put("modules/Onsom/ui/LlocsRow.js",new Range(109296,1760));
        initial.put("modules/Onsom/ui/ZeroRow.js",new Range(111056,784));
        initial.put("modules/Opciones/controllers/legal.js",new Range(111840,256));
        initial.put("modules/Opciones/controllers/main.js",new Range(112096,544));
        initial.put("modules/Opciones/controllers/password.js",new Range(112640,3104));
        initial.put("modules/Opciones/controllers/recover_pass.js",new Range(115744,1968));
        initial.put("modules/Opciones/ui/TableView.js",new Range(117712,5216));
        initial.put("modules/Participa/controllers/main.js",new Range(122928,592));
        initial.put("modules/Quisom/controllers/main.js",new Range(123520,304));
        initial.put("modules/Serveis/controllers/main.js",new Range(123824,2016));
        initial.put("modules/Serveis/ui/GroupRow.js",new Range(125840,480));
        initial.put("modules/Serveis/ui/ServeiRow.js",new Range(126320,2064));
        initial.put("modules/Serveis/ui/search.js",new Range(128384,1152));
        initial.put("modules/Xarxa/controllers/main.js",new Range(129536,1712));
        initial.put("modules/Xarxa/controllers/rssreader.js",new Range(131248,2880));
        initial.put("newsservice.js",new Range(134128,2288));
        initial.put("newsservice1.js",new Range(136416,1360));
        initial.put("utils/Database.js",new Range(137776,19440));
        initial.put("utils/Downloader/strip_entities.js",new Range(157216,2672));
        initial.put("utils/Downloader/strip_tags.js",new Range(159888,448));
        initial.put("utils/Downloader.js",new Range(160336,19152));
        initial.put("utils/ShareConnection.js",new Range(179488,512));
        initial.put("utils/UserConnection.js",new Range(180000,5072));
        initial.put("utils/share/birdhouse.js",new Range(185072,8192));
        initial.put("utils/share/oauth.js",new Range(193264,7104));
        initial.put("utils/share/sha1.js",new Range(200368,2384));
        // This last range ends at 202752 + 144 = 202896, which is the length of the string from
        // initAssetsBytes. A range past the blob's end would reach bytes that do not exist.
        initial.put("_app_props_.json",new Range(202752,144));
        // Wrapping the map makes any later put throw UnsupportedOperationException, so lookups see
        // a fixed table.
        return Collections.unmodifiableMap(initial);
    }

    /**
     * A blank placeholder as long as the table (202896 chars): the encrypted script assets stay
     * hidden and are not shipped here.
     */
    private static String initAssetsBytes(){
        // Produces 202896 space characters, matching the end of the last range in the table. The
        // value is consumed only once, by the assetsBytes initializer.
        return " ".repeat(202896);
    }
    
}
