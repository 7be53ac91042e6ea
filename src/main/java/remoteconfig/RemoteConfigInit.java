package remoteconfig;

import android.content.res.XmlResourceParser;

import com.alibaba.fastjson2.JSONObject;
import com.peldebex.model.SOLFBCData;
import com.peldebex.model.SOLList;
import com.peldebex.util.debug.SOLDebug;

import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

import core.AdManager;

import defaults.RemoteConfigDefaults;

/**
 * The remote config values live in AdManager.getRemoteConfig(); this puts the defaults of
 * res/xml/remote_config_defaults (entry key/value pairs) there and lists the values for the game.
 */
public class RemoteConfigInit {

    /**
     * Puts the defaults in the store: with reset every default replaces the value held, otherwise
     * only the keys the store does not hold yet get theirs.
     */
    public static void Init(boolean reset) {
        JSONObject values = new JSONObject();
        for (Map.Entry<String, String> entry : readDefaults(RemoteConfigDefaults.remote_config_defaults).entrySet()) {
            if (reset || AdManager.getRemoteConfig().getString(entry.getKey()) == null) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        AdManager.getRemoteConfig().pushRemoteConfigData(values.toJSONString());
    }

    /**
     * One entry per key of the defaults resource, with the store's value; the source is 1 (local
     * data) while it is the default, else 2 (server data).
     */
    public static SOLList<SOLFBCData> getList(int defaultsRes) {
        SOLList<SOLFBCData> list = new SOLList<>();
        for (Map.Entry<String, String> entry : readDefaults(defaultsRes).entrySet()) {
            SOLFBCData data = new SOLFBCData();
            data.mKey = entry.getKey();
            String value = AdManager.getRemoteConfig().getString(data.mKey);
            data.mValue = value != null ? value : entry.getValue();
            data.mSource = data.mValue.equals(entry.getValue()) ? 1 : 2;
            SOLDebug.LogD("sol_firebase", data.mKey, "=", data.mValue, " ", SOLDebug.LogSource(data.mSource));
            list.addData(data);
        }
        return list;
    }

    private static Map<String, String> readDefaults(int xmlRes) {
        Map<String, String> defaults = new LinkedHashMap<>();
        try {
            XmlResourceParser parser = AdManager.getInstance().getApplication().getResources().getXml(xmlRes);
            String tag = null;
            String key = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (type == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (type == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                    defaults.put(key, "");
                } else if (type == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText());
                }
            }
            parser.close();
        } catch (Exception e) {
            SOLDebug.LogE("sol_firebase", e);
        }
        return defaults;
    }
}
