/*
 * Turns a JSON ad-server reply, streamed through android.util.JsonReader, into an AdResponseBatch
 * holding AdResponse objects. readAdResponseList reads the top-level object and hands each element
 * of ad_responses to readAdResponse. readAdResponse first fills in defaults and then overwrites
 * them key by key, using the shared static readers (readIntOrDefault, readString,
 * readStringOrDefault, readStringArray, readJsonObject) so that wrongly typed values fall back
 * instead of failing. Nested fields can arrive as an inline JSON value or as a string holding JSON
 * text; the string form is parsed with org.json. After the list is read, every response is stamped
 * with an id, the parse time, the batch ort, the caller's ad format and, when given, a session id.
 * The methods keep no state, and each expects the reader to sit just before the value it reads.
 */
package com.vallania.sdk.base.network;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.base.network.bean.NativeResponse;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.base.network.bean.VerificationItem;
import com.vallania.sdk.base.network.bean.VideoResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 手写流式 JSON 解析器。
 *
 * 使用方式：
 * <pre>
 *   AdResponseBatch batch = AdResponseParser.readAdResponseList(jsonReader, adFormat, loadSessionId);
 * </pre>
 */
public abstract class AdResponseParser {

    // ===== 主入口 =====

    public static AdResponseBatch readAdResponseList(JsonReader reader,
                                                     int adFormat,
                                                     String loadSessionId) throws IOException {
        // Top-level keys are handled by name, so their order does not matter. A repeated key
        // overwrites the earlier value, except that a second ad_responses array appends to the
        // same list. Batch fields whose key is absent keep whatever AdResponseBatch starts them
        // with.
        AdResponseBatch batch = new AdResponseBatch();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "state":
                    // Numbers, numeric strings and null are all accepted here, e.g. "ort":"2"
                    // gives 2 and "ort":null gives 0.
                    batch.state = readIntOrDefault(reader, 0);
                    break;
                case "ort":
                    batch.ort = readIntOrDefault(reader, 0);
                    break;
                case "x-next-url":
                    batch.nextUrl = readString(reader);
                    break;
                case "msg":
                    batch.msg = readString(reader);
                    break;
                case "ad_responses":
                    // 标记 ad_responses 字段出现过。
                    batch.hasAdResponses = true;
                    // beginArray is not guarded, so an ad_responses value that is not an array,
                    // such as null, ends the whole parse with an exception.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // 每个元素独立 try-catch + skipValue：单条 AdResponse 解析失败不会
                        // 连带后续元素丢失。
                        try {
                            batch.adResponses.add(readAdResponse(reader));
                        } catch (Exception e) {
                            // The catch above takes any exception type, including runtime ones
                            // from the sub-parsers. When skipValue also fails, the IOException
                            // thrown carries the original parse failure e as its cause, not the
                            // skipValue error.
                            try {
                                reader.skipValue();
                            } catch (IOException ioEx) {
                                // skipValue 本身失败说明 JsonReader 状态已不可恢复，向上抛
                                throw new IOException("JsonReader state unrecoverable after parse failure", e);
                            }
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // 后处理：设置 id、createTime、ort、adFormat 等
        for (AdResponse response : batch.adResponses) {
            // Post-processing runs only after the whole object is read, because the top-level ort
            // may come after ad_responses in the JSON. Each response's own parsed ort is replaced
            // by the batch value here, just as its parsed ad_format and create_time are replaced
            // below.
            int ort = batch.ort;
            String requestId = response.getRequestId();
            // readAdResponse defaults requestId to "", so an absent or empty adRequestId gives a
            // fresh random UUID. Otherwise the request id becomes the id. Either way the element's
            // own "id" key is always replaced, and two responses with the same adRequestId end up
            // with the same id.
            if (TextUtils.isEmpty(requestId)) {
                response.setId(UUID.randomUUID().toString());
            } else {
                response.setId(requestId);
            }
            // The local clock in milliseconds is read once per response, so responses in one batch
            // can differ by a few milliseconds.
            response.setCreateTime(System.currentTimeMillis());
            response.setOrt(ort);
            response.setAdFormat(adFormat);
            // A null loadSessionId leaves the response's session id as the element set it.
            if (loadSessionId != null) {
                response.setLoadSessionId(loadSessionId);
            }
        }
        return batch;
    }

    // ===== AdResponse 流式解析 =====

    /**
     * 解析单条 AdResponse。
     * 容忍策略：未知字段 skip、类型不匹配的基本类型回退到默认值，复杂对象字段（videoResponse/nativeResponse/
     * templateData/disclaimer/omv）解析失败时置为 null。调用方（readAdResponseList）用 try-catch 包围，
     * 保证单条元素解析失败不连带。
     */
    public static AdResponse readAdResponse(JsonReader reader) throws IOException {
        // Defaults are set before reading, so any key absent from the element still leaves a
        // usable value. Strings and arrays default to empty rather than null. Price defaults to
        // NaN rather than 0, so a missing price can be told apart from a price of 0. The other
        // defaults match the fallbacks the per-key readers use below, e.g. expire 3600 and a
        // 320x50 render size.
        AdResponse resp = new AdResponse();
        resp.setOrt(1);
        resp.setExpire(3600);
        resp.setCat(1.0);
        resp.setClickModel(1);
        resp.setClickSpecialSequence("7,6,3");
        resp.setClickNativeSequence("6,0,1,2,4,5");
        resp.setClickWebViewSequence("0,1,2,4");
        resp.setMraidInternal(0);
        resp.setRewardTime(0);
        resp.setImpConditionTypeInternal("imp_only");
        resp.setEnabledMraidRefactor(0);
        resp.setRenderWidth(320);
        resp.setRenderHeight(50);
        resp.setRewardCallbackTracking("");
        resp.setDsp("");
        resp.setFullAdType("");
        resp.setMediaFile("");
        resp.setBundle("");
        resp.setLandingPageUrl("");
        resp.setDefaultUrl("");
        resp.setDeeplink("");
        resp.setFallbackUrl("");
        resp.setFinalUrl("");
        resp.setPlayTemplateId("");
        resp.setEndCardTemplateId("");
        resp.setEndcard1("");
        resp.setEndcard2("");
        resp.setTemplateUrl("");
        resp.setLoadUrl("");
        resp.setCrid("");
        resp.setAdType("");
        resp.setPlacementId("");
        resp.setAdUnitId("");
        resp.setAdGroupId("");
        resp.setRequestId("");
        resp.setId("");
        resp.setImpurls(new String[0]);
        resp.setClickUrls(new String[0]);
        resp.setResource(new String[0]);
        resp.setServerExtras(new HashMap<String, String>());
        resp.setPrice(Double.NaN);

        // Keys may come in any order. Unknown keys are skipped, and a key repeated within one
        // element overwrites the earlier value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // Read with readString, so a numeric id 42 becomes "42". Through
                // readAdResponseList this value is replaced in post-processing.
                case "id":
                    resp.setId(readString(reader));
                    break;
                case "ts": {
                    // 数字或字符串形式的 long
                    JsonToken token = reader.peek();
                    long ts;
                    switch (token) {
                        case NUMBER:
                            // nextLong accepts 1.0 as 1 but throws NumberFormatException for 1.5
                            // or for values beyond long range; such a value is skipped and gives 0.
                            try { ts = reader.nextLong(); }
                            catch (NumberFormatException e) { reader.skipValue(); ts = 0L; }
                            break;
                        // A string "1700" gives 1700, while "1.5", "" or "abc" gives 0, because
                        // Long.parseLong accepts no decimals or blanks.
                        case STRING:
                            try { ts = Long.parseLong(reader.nextString()); }
                            catch (NumberFormatException e) { ts = 0L; }
                            break;
                        case NULL:
                            reader.nextNull();
                            ts = 0L;
                            break;
                        // Booleans, objects and arrays are skipped whole and give 0.
                        default:
                            reader.skipValue();
                            ts = 0L;
                            break;
                    }
                    resp.setTs(ts);
                    break;
                }
                case "status":
                    resp.setStatusInternal(readIntOrDefault(reader, 0));
                    break;
                case "crid":
                    resp.setCrid(readString(reader));
                    break;
                case "cat": {
                    // 数字或字符串形式的 double
                    JsonToken token = reader.peek();
                    double cat;
                    switch (token) {
                        case NUMBER:
                            cat = reader.nextDouble();
                            break;
                        case STRING:
                            // A string "0.8" gives 0.8. Unparseable text gives the same 1.0 that
                            // null, an absent key or any other token type gives.
                            try { cat = Double.parseDouble(reader.nextString()); }
                            catch (NumberFormatException e) { cat = 1.0; }
                            break;
                        case NULL:
                            reader.nextNull();
                            cat = 1.0;
                            break;
                        default:
                            reader.skipValue();
                            cat = 1.0;
                            break;
                    }
                    resp.setCat(cat);
                    break;
                }
                case "final_url":
                    resp.setFinalUrl(readString(reader));
                    break;
                case "impurls":
                    // readStringArray accepts either a real JSON array or a string holding array
                    // text, and gives an empty array for anything else.
                    resp.setImpurls(readStringArray(reader));
                    break;
                case "clkurls":
                    resp.setClickUrls(readStringArray(reader));
                    break;
                case "click_model":
                    resp.setClickModel(readIntOrDefault(reader, 1));
                    break;
                case "click_special_sequence":
                    // Unlike null, an explicit empty string is kept as "" and does not fall back
                    // to "7,6,3". The same holds for the two sequences below.
                    resp.setClickSpecialSequence(readStringOrDefault(reader, "7,6,3"));
                    break;
                case "click_native_sequence":
                    resp.setClickNativeSequence(readStringOrDefault(reader, "6,0,1,2,4,5"));
                    break;
                case "click_webview_sequence":
                    resp.setClickWebViewSequence(readStringOrDefault(reader, "0,1,2,4"));
                    break;
                case "reward_callback_tracking":
                    resp.setRewardCallbackTracking(readString(reader));
                    break;
                case "ort":
                    // This per-element ort survives only when readAdResponse is called directly;
                    // readAdResponseList replaces it with the batch ort.
                    resp.setOrt(readIntOrDefault(reader, 1));
                    break;
                case "dsp":
                    resp.setDsp(readString(reader));
                    break;
                case "full_ad_type":
                    resp.setFullAdType(readString(reader));
                    break;
                case "extend_type":
                    resp.setExtendType(readIntOrDefault(reader, 0));
                    break;
                case "resources":
                    resp.setResource(readStringArray(reader));
                    break;
                case "video_url":
                    resp.setMediaFile(readString(reader));
                    break;
                case "video_duration":
                    resp.setVideoDuration(readIntOrDefault(reader, 0));
                    break;
                case "mraid":
                    resp.setMraidInternal(readIntOrDefault(reader, 0));
                    break;
                case "auto_open_inline_install":
                    resp.setAutoOpenInlineInstall(readIntOrDefault(reader, 0));
                    break;
                case "endcard1_id":
                    resp.setEndcard1Id(readIntOrDefault(reader, 0));
                    break;
                case "endcard2_id":
                    resp.setEndcard2Id(readIntOrDefault(reader, 0));
                    break;
                case "expire":
                    // 3600 applies both when the key is absent, via the defaults, and when its
                    // value is null or not an integer.
                    resp.setExpire(readIntOrDefault(reader, 3600));
                    break;
                case "bundle":
                    resp.setBundle(readString(reader));
                    break;
                case "landing_page_url":
                    resp.setLandingPageUrl(readString(reader));
                    break;
                case "disclaimer": {
                    // 既可能是 JSON 对象（BEGIN_OBJECT），也可能是 JSON 字符串（STRING）：
                    // 对象走流式解析，字符串先转 JSONObject 再映射。
                    JsonToken token = reader.peek();
                    Disclaimer disclaimer = null;
                    // The disclaimer is accepted in four shapes: null, a string of JSON text, an
                    // inline object, or anything else, which is skipped. Every shape except a
                    // readable string or object ends in null.
                    if (token == JsonToken.NULL) {
                        reader.nextNull();
                    } else if (token == JsonToken.STRING) {
                        String json = reader.nextString();
                        // An empty string gives a null disclaimer rather than an empty one.
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                // The opt* getters coerce values, so "percent":"30" gives 30.
                                // optString without a fallback gives "" for a missing
                                // advertiser_info. Malformed text is caught and gives null, so the
                                // response itself is still returned.
                                JSONObject obj = new JSONObject(json);
                                Disclaimer d = new Disclaimer();
                                d.text = obj.optString("text", "");
                                d.percent = obj.optInt("percent", 0);
                                d.aboutAdvertiserLink = obj.optString("about_advertiser_link", "");
                                d.advertiserInfo = obj.optString("advertiser_info");
                                disclaimer = d;
                            } catch (Exception e) {
                                disclaimer = null;
                            }
                        }
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        // A failure inside this object is caught here as well, so the response
                        // survives with a null disclaimer. Fields missing from the object keep
                        // Disclaimer's own initial values, whereas the string branch fills text
                        // and link with "".
                        try {
                            Disclaimer d = new Disclaimer();
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String field = reader.nextName();
                                switch (field) {
                                    case "text":
                                        d.text = readString(reader);
                                        break;
                                    case "percent":
                                        d.percent = readIntOrDefault(reader, 0);
                                        break;
                                    case "about_advertiser_link":
                                        d.aboutAdvertiserLink = readString(reader);
                                        break;
                                    case "advertiser_info":
                                        d.advertiserInfo = readString(reader);
                                        break;
                                    case "erid":
                                    case "recommendations_rules":
                                        // 读取后丢弃，不消费。
                                        readString(reader);
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            reader.endObject();
                            disclaimer = d;
                        } catch (Exception e) {
                            disclaimer = null;
                        }
                    } else {
                        reader.skipValue();
                    }
                    // A null is set here too, so an unusable disclaimer value replaces any
                    // disclaimer read earlier from a repeated key.
                    resp.setDisclaimer(disclaimer);
                    break;
                }
                case "default_url":
                    resp.setDefaultUrl(readString(reader));
                    break;
                case "deeplink_url":
                    resp.setDeeplink(readString(reader));
                    break;
                case "fallback_url":
                    resp.setFallbackUrl(readString(reader));
                    break;
                case "template_data": {
                    JsonToken token = reader.peek();
                    TemplateData templateData;
                    if (token == JsonToken.NULL) {
                        reader.nextNull();
                        templateData = null;
                    } else if (token == JsonToken.STRING) {
                        String json = reader.nextString();
                        // An empty string gives null instead of calling the converter.
                        templateData = TextUtils.isEmpty(json) ? null : TemplateData.toTemplateData(json);
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        try {
                            templateData = TemplateData.fromReader(reader);
                        } catch (Exception e) {
                            templateData = null;
                        }
                    } else {
                        reader.skipValue();
                        templateData = null;
                    }
                    resp.setTemplateData(templateData);
                    break;
                }
                case "video_response": {
                    // Same four-way handling as template_data: null, a string of JSON text, an
                    // inline object, or any other token skipped to null.
                    JsonToken token = reader.peek();
                    VideoResponse videoResponse;
                    if (token == JsonToken.NULL) {
                        reader.nextNull();
                        videoResponse = null;
                    } else if (token == JsonToken.STRING) {
                        String json = reader.nextString();
                        videoResponse = TextUtils.isEmpty(json) ? null : VideoResponse.toVideoResponse(json);
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        try {
                            videoResponse = VideoResponse.fromReader(reader);
                        } catch (Exception e) {
                            videoResponse = null;
                        }
                    } else {
                        reader.skipValue();
                        videoResponse = null;
                    }
                    resp.setVideoResponse(videoResponse);
                    break;
                }
                case "json_body":
                    // readJsonObject gives null for a JSON null or any non-object value. Numbers
                    // inside become doubles.
                    resp.setJsonBody(readJsonObject(reader));
                    break;
                case "template_url":
                    resp.setTemplateUrl(readString(reader));
                    break;
                case "template_style_id":
                    resp.setTemplateStyleId(readString(reader));
                    break;
                case "ad_template_id":
                    resp.setAdTemplateId(readIntOrDefault(reader, 0));
                    break;
                case "play_template_id":
                    resp.setPlayTemplateId(readString(reader));
                    break;
                case "endcard_template_id":
                    resp.setEndCardTemplateId(readString(reader));
                    break;
                case "template_style_url":
                    resp.setTemplateStyleUrl(readString(reader));
                    break;
                case "endcard1":
                    resp.setEndcard1(readString(reader));
                    break;
                case "endcard2":
                    resp.setEndcard2(readString(reader));
                    break;
                case "loadurl":
                    resp.setLoadUrl(readString(reader));
                    break;
                case "omv": {
                    JsonToken token = reader.peek();
                    ArrayList<VerificationItem> list;
                    if (token == JsonToken.NULL) {
                        reader.nextNull();
                        list = null;
                    } else if (token == JsonToken.STRING) {
                        // 字符串形态，需用 org.json.JSONArray 兜底解析
                        String jsonStr = reader.nextString();
                        // An empty string gives null rather than an empty list.
                        if (TextUtils.isEmpty(jsonStr)) {
                            list = null;
                        } else {
                            // getJSONObject throws for any element that is not an object, so a
                            // text such as [{"url":"a"},5] discards the whole list to null.
                            // Missing url, vendor or params become "".
                            try {
                                list = new ArrayList<>();
                                JSONArray arr = new JSONArray(jsonStr);
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject o = arr.getJSONObject(i);
                                    list.add(new VerificationItem(
                                            o.optString("url", ""),
                                            o.optString("vendor", ""),
                                            o.optString("params", "")));
                                }
                            } catch (Exception e) {
                                list = null;
                            }
                        }
                    } else if (token == JsonToken.BEGIN_ARRAY) {
                        // Unlike the string branch, elements that are not objects are dropped one
                        // by one by readVerificationItem. For example [{"url":"a"},5,null] gives
                        // one item with url "a" and empty vendor and params. An empty array gives
                        // an empty list, not null.
                        try {
                            list = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) {
                                VerificationItem item = readVerificationItem(reader);
                                if (item != null) list.add(item);
                            }
                            reader.endArray();
                        } catch (Exception e) {
                            list = null;
                        }
                    } else {
                        reader.skipValue();
                        list = null;
                    }
                    // The prelude never sets omv, so it is only assigned when the key is present;
                    // null here covers a JSON null, an empty or malformed string and any other
                    // token type.
                    resp.setOmv(list);
                    break;
                }
                case "price": {
                    // 数字或字符串形式的 double
                    JsonToken token = reader.peek();
                    double price;
                    switch (token) {
                        case NUMBER:
                            price = reader.nextDouble();
                            break;
                        case STRING:
                            // A string "12.5" gives 12.5, while text such as "free" gives NaN,
                            // matching the no-price default.
                            try { price = Double.parseDouble(reader.nextString()); }
                            catch (NumberFormatException e) { price = Double.NaN; }
                            break;
                        case NULL:
                            reader.nextNull();
                            price = Double.NaN;
                            break;
                        default:
                            reader.skipValue();
                            price = Double.NaN;
                            break;
                    }
                    resp.setPrice(price);
                    break;
                }
                case "pid":
                    resp.setPlacementId(readString(reader));
                    break;
                case "ad_unit_id":
                    resp.setAdUnitId(readString(reader));
                    break;
                case "ad_group_id":
                    resp.setAdGroupId(readString(reader));
                    break;
                case "adRequestId":
                    // This request id decides the final id in readAdResponseList's
                    // post-processing.
                    resp.setRequestId(readString(reader));
                    break;
                case "adType":
                    resp.setAdType(readString(reader));
                    break;
                case "ad_format":
                    // Through readAdResponseList this value is replaced by the adFormat argument.
                    resp.setAdFormat(readIntOrDefault(reader, 0));
                    break;
                case "countdown":
                    resp.setCountdown(readIntOrDefault(reader, 0));
                    break;
                case "render_height":
                    // 50 applies both when the key is absent and when its value is null or not an
                    // integer, matching the prelude's 320x50.
                    resp.setRenderHeight(readIntOrDefault(reader, 50));
                    break;
                case "server_extras": {
                    HashMap<String, String> map;
                    // Only an object is read here; null or any other value is skipped and gives an
                    // empty map. Null values are stored as "" through readString, and for a
                    // repeated key the last value wins.
                    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                        reader.skipValue();
                        map = new HashMap<>();
                    } else {
                        map = new HashMap<>();
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String key = reader.nextName();
                            // readString also turns nested objects or arrays under a key into "",
                            // and a number such as 5 into "5".
                            String value = readString(reader);
                            map.put(key, value);
                        }
                        reader.endObject();
                    }
                    resp.setServerExtras(map);
                    break;
                }
                case "campaign_type":
                    resp.setCampaignType(readIntOrDefault(reader, 0));
                    break;
                case "create_time": {
                    // 数字或字符串形式的 long
                    JsonToken token = reader.peek();
                    long createTime;
                    switch (token) {
                        case NUMBER:
                            try { createTime = reader.nextLong(); }
                            catch (NumberFormatException e) { reader.skipValue(); createTime = 0L; }
                            break;
                        case STRING:
                            try { createTime = Long.parseLong(reader.nextString()); }
                            catch (NumberFormatException e) { createTime = 0L; }
                            break;
                        case NULL:
                            reader.nextNull();
                            createTime = 0L;
                            break;
                        default:
                            reader.skipValue();
                            createTime = 0L;
                            break;
                    }
                    // Through readAdResponseList this parsed time is replaced by the parse-time
                    // clock, so it only survives for direct callers of readAdResponse.
                    resp.setCreateTime(createTime);
                    break;
                }
                case "reward_time":
                    resp.setRewardTime(readIntOrDefault(reader, 0));
                    break;
                case "rewarded_duration":
                    resp.setRewardedDuration(readIntOrDefault(reader, 0));
                    break;
                case "enable_mraid_refactor":
                    resp.setEnabledMraidRefactor(readIntOrDefault(reader, 0));
                    break;
                case "imp_condition_type":
                    // An explicit empty string is kept; only null or an object or array falls back
                    // to "imp_only".
                    resp.setImpConditionTypeInternal(readStringOrDefault(reader, "imp_only"));
                    break;
                case "render_width":
                    resp.setRenderWidth(readIntOrDefault(reader, 320));
                    break;
                case "is_hb":
                    resp.setIsHBInternal(readIntOrDefault(reader, 0));
                    break;
                case "bottom_view":
                    resp.setBottomView(readIntOrDefault(reader, 0));
                    break;
                case "close_bt_hotspot":
                    // The prelude does not set these two fields, so -100 applies only when the key
                    // is present with a null or non-integer value; an absent key leaves
                    // AdResponse's own initial value.
                    resp.setCloseBtHotspot(readIntOrDefault(reader, -100));
                    break;
                case "close_bt_click_count":
                    resp.setCloseBtClickCount(readIntOrDefault(reader, -100));
                    break;
                case "nativeResponse": {
                    // The key is matched exactly as "nativeResponse", so a differently spelled key
                    // reaches the default branch and is skipped. Its value gets the same four-way
                    // handling as template_data.
                    JsonToken token = reader.peek();
                    NativeResponse nativeResponse;
                    if (token == JsonToken.NULL) {
                        reader.nextNull();
                        nativeResponse = null;
                    } else if (token == JsonToken.STRING) {
                        String json = reader.nextString();
                        nativeResponse = TextUtils.isEmpty(json) ? null : NativeResponse.toNativeResponse(json);
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        try {
                            nativeResponse = NativeResponse.fromReader(reader);
                        } catch (Exception e) {
                            nativeResponse = null;
                        }
                    } else {
                        reader.skipValue();
                        nativeResponse = null;
                    }
                    resp.setNativeResponse(nativeResponse);
                    break;
                }
                case "should_reward_on_click":
                    resp.setShouldRewardOnClick(readIntOrDefault(reader, 0));
                    break;
                case "load_session_id":
                    // Stored through the internal setter; a non-null loadSessionId given to
                    // readAdResponseList is applied afterwards through setLoadSessionId.
                    resp.setLoadSessionIdInternal(readString(reader));
                    break;
                case "polling":
                    resp.setPollingInternal(readIntOrDefault(reader, 0));
                    break;
                case "auto":
                    resp.setAuto(readIntOrDefault(reader, 0));
                    break;
                case "imp_standard":
                    resp.setImpStandard(readIntOrDefault(reader, 0));
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Closing the object leaves the reader just past this element, which the list loop in
        // readAdResponseList needs to read the next one.
        reader.endObject();
        return resp;
    }

    // ===== 对象字段子解析 =====

    public static VerificationItem readVerificationItem(JsonReader reader) throws IOException {
        // A JSON null gives null, and any other non-object value is skipped and gives null, so
        // callers must accept null; the omv array branch filters these out.
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) { reader.nextNull(); return null; }
        if (token != JsonToken.BEGIN_OBJECT) { reader.skipValue(); return null; }
        // Missing fields stay "", and readString turns null values into "", so an item never holds
        // null strings. A repeated field keeps its last value.
        String url = "", vendor = "", params = "";
        reader.beginObject();
        while (reader.hasNext()) {
            String field = reader.nextName();
            switch (field) {
                case "url":
                    url = readString(reader);
                    break;
                case "vendor":
                    vendor = readString(reader);
                    break;
                case "params":
                    params = readString(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new VerificationItem(url, vendor, params);
    }

    // ===== 通用值读取方法 =====

    public static int readIntOrDefault(JsonReader reader, int defaultVal) throws IOException {
        // Any token type is accepted, and the value is always consumed, so the reader can move to
        // the next key whatever was found.
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                // nextInt turns 2.0 into 2 but throws NumberFormatException for 2.5 or 3000000000,
                // leaving the value unread; it is skipped and gives defaultVal. A string "42"
                // gives 42, while "4.2" or "abc" gives defaultVal.
                try { return reader.nextInt(); }
                catch (NumberFormatException e) { reader.skipValue(); return defaultVal; }
            case STRING:
                try { return Integer.parseInt(reader.nextString()); }
                catch (NumberFormatException e) { return defaultVal; }
            case NULL:
                reader.nextNull();
                return defaultVal;
            // Booleans, objects and arrays are skipped whole and give defaultVal, e.g. true gives
            // defaultVal.
            default:
                reader.skipValue();
                return defaultVal;
        }
    }

    public static String readString(JsonReader reader) throws IOException {
        // Never returns null: a JSON null and any object or array give "", and the value is
        // consumed in every case.
        JsonToken token = reader.peek();
        switch (token) {
            case STRING:
                return reader.nextString();
            // Numbers come back as text, e.g. 42 gives "42".
            case NUMBER:
                return reader.nextString();
            // Booleans come back as "true" or "false".
            case BOOLEAN:
                return String.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return "";
            // An object or array is skipped whole and gives "".
            default:
                reader.skipValue();
                return "";
        }
    }

    public static String readStringOrDefault(JsonReader reader, String defaultVal) throws IOException {
        // Behaves like readString, except that null or an object or array gives defaultVal instead
        // of "". An empty string "" is still returned as it is.
        JsonToken token = reader.peek();
        switch (token) {
            case STRING:
                String s = reader.nextString();
                return s != null ? s : defaultVal;
            case NUMBER:
                return reader.nextString();
            case BOOLEAN:
                return String.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return defaultVal;
            default:
                reader.skipValue();
                return defaultVal;
        }
    }

    /**
     * 读取 JSON 字符串数组。若 JSON 值为 String 类型，则按 JSON 数组文本解析，解析失败返回空数组。
     */
    public static String[] readStringArray(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        // Never returns null: a JSON null gives an empty array.
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return new String[0];
        }
        // String 类型：内容按 JSON 数组文本解析
        if (token == JsonToken.STRING) {
            String val = reader.nextString();
            if (TextUtils.isEmpty(val)) return new String[0];
            try {
                JSONArray arr = new JSONArray(val);
                String[] result = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    // optString turns non-string elements into text, e.g. the text [1,true] gives
                    // {"1","true"}. Text that is not a JSON array, such as "abc" or "{}", throws
                    // and gives an empty array.
                    result[i] = arr.optString(i, "");
                }
                return result;
            } catch (Exception e) {
                return new String[0];
            }
        }
        // Numbers, booleans and objects are skipped whole and give an empty array.
        if (token != JsonToken.BEGIN_ARRAY) {
            reader.skipValue();
            return new String[0];
        }
        ArrayList<String> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Each element goes through readString, so ["a",1,null,{}] gives {"a","1","",""}.
            list.add(readString(reader));
        }
        reader.endArray();
        return list.toArray(new String[0]);
    }

    public static JSONObject readJsonObject(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        // A JSON null gives null, and any other non-object value is skipped and gives null.
        if (token == JsonToken.NULL) { reader.nextNull(); return null; }
        if (token != JsonToken.BEGIN_OBJECT) { reader.skipValue(); return null; }
        try {
            JSONObject obj = new JSONObject();
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                JsonToken valType = reader.peek();
                switch (valType) {
                    case STRING:
                        obj.put(key, reader.nextString());
                        break;
                    case NUMBER:
                        // Every number is stored as a double, so 3 becomes 3.0, and longs above
                        // 2^53 lose precision.
                        obj.put(key, reader.nextDouble());
                        break;
                    case BOOLEAN:
                        obj.put(key, reader.nextBoolean());
                        break;
                    case NULL:
                        reader.nextNull();
                        // JSONObject.NULL is stored so that the key stays present; putting a plain
                        // null would remove the key.
                        obj.put(key, JSONObject.NULL);
                        break;
                    case BEGIN_OBJECT:
                        // Nested objects and arrays are rebuilt recursively, so the result holds
                        // the whole subtree. A repeated key keeps its last value, because put
                        // replaces.
                        obj.put(key, readJsonObject(reader));
                        break;
                    case BEGIN_ARRAY:
                        obj.put(key, readJsonArray(reader));
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return obj;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The reader must be positioned at BEGIN_ARRAY; both callers check this with peek first. Every
     * exception, IOException included, is caught here, so the method declares no throws and gives
     * an empty array on failure, where readJsonObject gives null.
     */
    public static JSONArray readJsonArray(JsonReader reader) {
        try {
            JSONArray arr = new JSONArray();
            reader.beginArray();
            while (reader.hasNext()) {
                JsonToken token = reader.peek();
                switch (token) {
                    case STRING: arr.put(reader.nextString()); break;
                    // Numbers become doubles, as in readJsonObject.
                    case NUMBER: arr.put(reader.nextDouble()); break;
                    case BOOLEAN: arr.put(reader.nextBoolean()); break;
                    // JSON nulls are kept as JSONObject.NULL, so element positions stay the same
                    // as in the input.
                    case NULL: reader.nextNull(); arr.put(JSONObject.NULL); break;
                    case BEGIN_OBJECT: arr.put(readJsonObject(reader)); break;
                    case BEGIN_ARRAY: arr.put(readJsonArray(reader)); break;
                    default: reader.skipValue(); break;
                }
            }
            reader.endArray();
            return arr;
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
