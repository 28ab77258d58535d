// Stand-in for the app's backend (the ~20 placeholder hosts of the first commit, the LLM stream, TTS and the
// media hosts), which cannot be had here. A small HTTP server on 127.0.0.1, started in-process by the tests and
// the start runner; the app is pointed at it by DataService's base-URL setting. It answers by path (every host
// maps here), keeps its state from the requests it gets, and derives the AI results (scripts, pictures, voices,
// videos) plainly from each request. Billing is not rebuilt: orders stay unpaid.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInBackend {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Steps a task's schedule moves on each query, from queued (0) to done (100). */
    static final int STEP = 25;

    // --- state (one device talks to one stand-in) ---
    public final Map<String, Object> user = new LinkedHashMap<>();
    public final Map<String, String> authCodes = new LinkedHashMap<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    public final List<Map<String, Object>> pointRecords = new ArrayList<>();
    public final Map<String, Map<String, Object>> videoTasks = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> drawTasks = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> imgVideos = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> modifyTasks = new LinkedHashMap<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();
    public final List<Map<String, String>> likes = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    /** Objects the app PUTs to object storage (TOS), by "/<bucket>/<key>". */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();

    public StandInBackend() throws IOException {
        user.put("isVip", 0);
        user.put("vipType", 0);
        user.put("points", 0);
        user.put("refundCount", 0);
        user.put("offRefund", 0);
        user.put("regTime", now());
        user.put("vipExpireTime", "");
        user.put("isNewUser", 1);
        user.put("isbindPhone", 0);
        user.put("phoneNum", "");
        user.put("nickName", "");
        user.put("scriptModelValV2", 2);
        user.put("needCropping", 1);
        user.put("threeImgSwitch", 1);
        user.put("pikaSwitch", true);
        user.put("generateImgConsumerPoints", 10);
        user.put("show_shut_down_tip", 0);
        Map<String, Object> exp = new LinkedHashMap<>();
        exp.put("subOnOff", 0);
        exp.put("useVideo", 0);
        user.put("pUserQuateTorExpVO", exp);
        Map<String, Object> welcome = new LinkedHashMap<>();
        welcome.put("id", 1);
        welcome.put("tip", "欢迎使用一键成片");
        welcome.put("timeStr", new SimpleDateFormat("HH:mm").format(new Date()));
        welcome.put("dateStr", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        welcome.put("isRead", 0);
        messages.add(welcome);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to hand to the app's backend setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (object(ex, path, body)) return;
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (!type.contains("multipart") && (type.contains("x-www-form-urlencoded") || (!text.startsWith("{") && text.contains("=")))) {
            try { parseForm(text, p); } catch (IllegalArgumentException ignored) { }
        }
        synchronized (this) {
            requests.add(path);
            try {
                route(ex, path, p, text);
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void route(HttpExchange ex, String path, Map<String, String> p, String text) throws IOException {
        String last = path.substring(path.lastIndexOf('/') + 1);
        // media the other replies point at
        if (path.startsWith("/media/img/")) { send(ex, 200, "image/png", png(last.hashCode())); return; }
        if (path.startsWith("/media/video/") || path.startsWith("/media/audio/")) {
            send(ex, 200, path.startsWith("/media/video/") ? "video/mp4" : "audio/wav", wav(last)); return; }
        switch (path) {
            // --- user and account ---
            case "/papp/getuserinfo": ok(ex, user); return;
            case "/papp/wxloginai": user.put("isbindPhone", 0); ok(ex, null); return;
            case "/papp/v2/getauthcode": {
                String code = String.valueOf(100000 + Math.abs(p.getOrDefault("num", "").hashCode()) % 900000);
                authCodes.put(p.getOrDefault("num", ""), code);
                ok(ex, null); return; }
            case "/papp/v2/checkcode": {
                String want = authCodes.get(p.getOrDefault("num", ""));
                if (want == null || !want.equals(p.get("code"))) { fail(ex, "验证码错误"); return; }
                user.put("isbindPhone", 1); user.put("phoneNum", p.get("num"));
                ok(ex, new JsonObject()); return; }
            case "/papp/logout": user.put("isbindPhone", 0); user.put("phoneNum", ""); ok(ex, new JsonObject()); return;
            case "/papp/usertiplist": ok(ex, messages); return;
            case "/papp/readtip": for (Map<String, Object> m : messages) m.put("isRead", 1); ok(ex, null); return;
            case "/collect/collectlist": {
                // what the app collects of this user: a row per stored field, with its use
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String k : new String[] {"phoneNum", "nickName", "regTime"}) {
                    Map<String, Object> use = Map.of("name", k, "purpose", String.valueOf(user.get(k)), "count", 1);
                    rows.add(Map.of("name", k, "threeChildList", List.of(use)));
                }
                ok(ex, List.of(Map.of("name", "基本信息", "towChildList", rows))); return; }
            // --- start-up, attribution, tracking ---
            case "/service/oppoaia": ok(ex, Map.of("adtype", 0)); return;
            case "/service/attributioninit": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("reportStatus", 1); r.put("isOpenRealName", 1); r.put("isFirstCity", 0);
                r.put("acs_userid", p.getOrDefault("userCode", "")); r.put("testFlag", 0); r.put("activeTestId", 0);
                r.put("acs_reg_time", String.valueOf(System.currentTimeMillis())); r.put("attributionWay", 0);
                r.put("aiType", 0); r.put("userID", ids.incrementAndGet());
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("code", "1"); env.put("msg", "ok"); env.put("result", r);
                json(ex, env); return; }
            case "/service/commentconfig": ok(ex, Map.of("isShow", 1)); return;
            // --- AI video ---
            case "/papp/ai_video/inspiration_label": {
                List<Map<String, Object>> l = new ArrayList<>();
                String[] labels = {"悬疑", "温情", "科幻", "古风"};
                for (int i = 0; i < labels.length; i++) l.add(Map.of("id", i + 1, "content", labels[i], "sort", i, "type", 1));
                ok(ex, l); return; }
            case "/papp/ai_video/inspiration_label_contents":
                ok(ex, List.of(Map.of("content", "一个关于" + p.getOrDefault("labelContent", "") + "的故事"))); return;
            case "/papp/ai_video/get_incantation": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (String id : p.getOrDefault("ids", "1").split(",")) {
                    l.add(Map.of("id", id.trim(), "incantation", "请根据以下内容创作：%s", "systemContent", "你是编剧"));
                }
                ok(ex, l); return; }
            case "/papp/ali/text_audit_v2": case "/papp/ali/text_audit": {
                String t = plain(p.getOrDefault("text", ""));
                boolean pass = !t.contains("论文");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("isPass", pass); r.put("riskWords", pass ? List.of() : List.of("论文"));
                ok(ex, r); return; }
            case "/papp/ai_video/report_task": {
                String content = p.getOrDefault("content", "");
                try {
                    content = JsonParser.parseString(decrypt(content)).getAsJsonObject().get("content").getAsString();
                } catch (RuntimeException | java.security.GeneralSecurityException ignored) { }
                String id = newTask(videoTasks, p); videoTasks.get(id).put("script", content);
                ok(ex, Map.of("taskId", id)); return; }
            case "/papp/ai_video/query_video_style": case "/papp/ai_img/v2/query_video_style": {
                List<Map<String, Object>> l = new ArrayList<>();
                String[] styles = {"写实", "动漫", "国风"};
                for (int i = 0; i < styles.length; i++) {
                    l.add(Map.of("videoStyle", i + 1, "videoStyleStr", styles[i], "icon", url() + "/media/img/style" + i + ".png",
                        "supportSelectCharacter", 1, "sort", i));
                }
                ok(ex, l); return; }
            case "/papp/ai_video/calculate_points": {
                int len = plain(p.getOrDefault("scriptContent", "")).length();
                int points = len <= 500 ? 10 : len <= 1000 ? 15 : 20;
                ok(ex, Map.of("showAbbreviationButton", len > 1000 ? 1 : 0, "preConsumerPoints", points)); return; }
            case "/papp/ai_video/query_recommend_audio": case "/papp/ai_video/bag_sound_list": case "/papp/ai_video/timbre_list": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", i); m.put("description", last + " " + i); m.put("audioUrl", url() + "/media/audio/" + last + i + ".wav");
                    m.put("audioType", 1); m.put("speechEmotion", ""); m.put("speechSpeed", "1.0"); m.put("speechPitch", "1.0");
                    m.put("isNoVoice", 0); m.put("type", 1);
                    l.add(m);
                }
                ok(ex, l); return; }
            case "/papp/ai_video/query_timbre_emotion":
                ok(ex, List.of(Map.of("id", 1, "title", "平静", "emotion", "neutral", "timbreId", p.getOrDefault("timbreId", ""),
                    "icon", url() + "/media/img/emotion.png"))); return;
            case "/papp/ai_video/extract_characters": {
                List<Map<String, Object>> chars = new ArrayList<>();
                for (String name : characters(p.getOrDefault("scriptContent", ""))) {
                    chars.add(Map.of("characterName", name, "characterType", 1, "icon", url() + "/media/img/" + name.hashCode() + ".png",
                        "isPublicCharacter", 0, "isShow", 1, "relationId", Math.abs(name.hashCode())));
                }
                Map<String, Object> people = new LinkedHashMap<>();
                people.put("storyRegion", "中国"); people.put("storyTime", "现代"); people.put("storyType", 1);
                people.put("animalType", 0); people.put("characterList", chars);
                ok(ex, Map.of("peopleList", List.of(people))); return; }
            case "/papp/ai_video/query_characters": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (String name : characters(p.getOrDefault("extractCharactersContent", ""))) {
                    l.add(Map.of("id", Math.abs(name.hashCode()), "icon", url() + "/media/img/" + name.hashCode() + ".png"));
                }
                ok(ex, l); return; }
            case "/papp/ai_video/start_task": {
                String id = p.getOrDefault("taskId", "");
                Map<String, Object> t = videoTasks.containsKey(id) ? videoTasks.get(id) : videoTasks.get(newTask(videoTasks, p));
                t.putAll(p); t.put("status", "0"); t.put("schedule", 0);
                ok(ex, null); return; }
            case "/papp/ai_video/query_schedule": {
                Map<String, Object> t = videoTasks.get(p.getOrDefault("taskId", ""));
                if (t == null) { fail(ex, "任务不存在"); return; }
                advance(t);
                ok(ex, schedule(t)); return; }
            case "/papp/ai_video/stop": {
                Map<String, Object> t = videoTasks.get(p.getOrDefault("taskId", ""));
                if (t != null) t.put("status", "1");
                ok(ex, null); return; }
            case "/papp/ai_video/retry_task": {
                Map<String, Object> t = videoTasks.get(p.getOrDefault("taskId", ""));
                if (t == null) { fail(ex, "任务不存在"); return; }
                t.put("status", "0"); t.put("schedule", 0);
                ok(ex, null); return; }
            case "/papp/ai_video/task_detail": {
                Map<String, Object> t = videoTasks.get(p.getOrDefault("taskId", ""));
                if (t == null) { fail(ex, "任务不存在"); return; }
                ok(ex, t); return; }
            case "/papp/ai_video/history_list":
                ok(ex, Map.of("videoInfoList", new ArrayList<>(videoTasks.values()), "isNext", false)); return;
            case "/papp/ai_video/like_or_dislike": case "/papp/likeordislike": case "/papp/ai_img/like_or_dislike": {
                Map<String, String> l = new LinkedHashMap<>(p); l.put("path", path); likes.add(l);
                ok(ex, null); return; }
            case "/papp/ai_video/storyboard_list": {
                Map<String, Object> t = videoTasks.get(p.getOrDefault("taskId", ""));
                ok(ex, t == null ? List.of() : storyboards(t)); return; }
            case "/papp/ai_video/modify_storyboard": {
                String id = newTask(modifyTasks, p);
                ok(ex, Map.of("taskId", id)); return; }
            case "/papp/ai_video/query_modify_schedule": {
                Map<String, Object> t = modifyTasks.get(p.getOrDefault("taskId", ""));
                if (t == null) { fail(ex, "任务不存在"); return; }
                advance(t);
                boolean done = "2".equals(t.get("status"));
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("id", t.get("taskId")); img.put("status", done ? 2 : 0); img.put("description", t.getOrDefault("description", ""));
                img.put("imgUrl", done ? url() + "/media/img/" + t.get("taskId") + ".png" : "");
                img.put("videoUrl", done ? url() + "/media/video/" + t.get("taskId") + ".mp4" : "");
                ok(ex, Map.of("modifyType", t.getOrDefault("modifyType", "1"), "status", done ? 2 : 0, "imgList", List.of(img))); return; }
            case "/papp/ai_video/modify_local/upload_commit": case "/papp/ai_video/modify_storyboard_img":
                ok(ex, null); return;
            case "/papp/ai_video/composite_video": {
                Map<String, Object> t = videoTasks.get(p.getOrDefault("taskId", ""));
                if (t != null) { t.put("status", "0"); t.put("schedule", 0); }
                ok(ex, Map.of("taskId", p.getOrDefault("taskId", ""))); return; }
            case "/papp/ai_video/modify_storyboard/history": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> m : modifyTasks.values()) {
                    if (!String.valueOf(m.get("sort")).equals(p.get("sort"))) continue;
                    l.add(Map.of("id", m.get("taskId"), "url", url() + "/media/img/" + m.get("taskId") + ".png", "date", m.get("addTime"),
                        "status", m.get("status"), "modifyType", m.getOrDefault("modifyType", "1"), "fileType", 1, "modifyTaskId", m.get("taskId")));
                }
                ok(ex, l); return; }
            // --- image to video ---
            case "/papp/imgtovideoconfigV2": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("usePoints", 10); r.put("guruUsePoints", 20); r.put("hdUsePoints", 30); r.put("selectPosition", 0);
                r.put("otherTab", List.of()); r.put("threePictures", List.of()); r.put("person", List.of()); r.put("twoImage", List.of());
                r.put("scenery", List.of()); r.put("referenceVideos", List.of()); r.put("tipVideos", List.of());
                r.put("videoEffects", List.of(Map.of("code", "e1", "name", "推近", "videoUrl", url() + "/media/video/e1.mp4",
                    "coverImg", url() + "/media/img/e1.png")));
                ok(ex, r); return; }
            case "/papp/image_to_video": {
                String id = newTask(imgVideos, p);
                Map<String, Object> t = imgVideos.get(id);
                t.put("id", id); t.put("cover", url() + "/media/img/" + id + ".png"); t.put("video", "");
                ok(ex, Integer.parseInt(id)); return; }
            case "/papp/image_to_video_record": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> t : imgVideos.values()) {
                    advance(t);
                    if ("2".equals(t.get("status"))) t.put("video", url() + "/media/video/" + t.get("id") + ".mp4");
                    // the app's task status: 0 waiting, 50 making, 100 done, above 100 failed
                    int schedule = ((Number) t.get("schedule")).intValue();
                    t.put("taskStatus", "1".equals(t.get("status")) ? 101 : schedule >= 100 ? 100 : schedule > 0 ? 50 : 0);
                    l.add(t);
                }
                ok(ex, Map.of("next", false, "list", l)); return; }
            case "/papp/image_to_video_retry": {
                Map<String, Object> t = imgVideos.get(p.getOrDefault("id", ""));
                if (t == null) { fail(ex, "记录不存在"); return; }
                t.put("status", "0"); t.put("schedule", 0);
                ok(ex, null); return; }
            case "/papp/image_to_video_del":
                for (String id : p.getOrDefault("ids", "").split(",")) imgVideos.remove(id.trim());
                ok(ex, null); return;
            case "/papp/get_tos_sts": case "/papp/get_oss_token": {
                String n = String.valueOf(ids.incrementAndGet());
                ok(ex, Map.of("endpoint", url(), "expiredTime", System.currentTimeMillis() / 1000 + 3600,
                    "accessKeyId", "AKLTstandin" + n, "secretAccessKey", java.util.UUID.randomUUID().toString(),
                    "sessionToken", "STS" + n + "." + java.util.UUID.randomUUID())); return; }
            // --- text to image ---
            case "/papp/ai_img/start_draw": {
                String id = newTask(drawTasks, p);
                Map<String, Object> r = new LinkedHashMap<>(drawTasks.get(id));
                r.put("cnPrompts", p.getOrDefault("prompts", "")); r.put("status", 1);
                ok(ex, r); return; }
            case "/papp/ai_img/query_schedule": {
                Map<String, Object> t = drawTasks.get(p.getOrDefault("taskId", ""));
                if (t == null) { fail(ex, "任务不存在"); return; }
                advance(t);
                boolean done = "2".equals(t.get("status"));
                ok(ex, Map.of("status", done ? 2 : 0, "imgUrl", done ? url() + "/media/img/" + t.get("taskId") + ".png" : "")); return; }
            case "/papp/ai_img/query_pre_words": case "/papp/ai_img/portfolio": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = 1; i <= 4; i++) {
                    l.add(Map.of("type", p.getOrDefault("type", "1"), "id", i, "showImgUrl", url() + "/media/img/pre" + i + ".png",
                        "description", "示例" + i, "proportion", "1:1", "sort", i));
                }
                ok(ex, l); return; }
            // --- pay, VIP, points ---
            case "/papp/listgoods": case "/papp/t/listgoods": case "/papp/extlistgoods": ok(ex, goods()); return;
            case "/papp/pointslistgoods": {
                List<Map<String, Object>> l = new ArrayList<>();
                int[][] g = {{1, 100, 10}, {2, 300, 28}, {3, 1000, 88}};
                for (int[] x : g) l.add(Map.of("goodsgroupId", x[0], "points", x[1], "price", x[2], "xvPayOnOff", 0));
                ok(ex, l); return; }
            case "/papp/addorder": case "/papp/t/addorder": {
                Map<String, Object> o = new LinkedHashMap<>(p);
                String id = "O" + ids.incrementAndGet();
                o.put("orderId", id); o.put("paid", false);
                orders.add(o);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("orderId", id);
                if ("ali".equals(p.get("payType"))) r.put("orderInfo", "out_trade_no=" + id + "&total_amount=" + p.getOrDefault("price", ""));
                else r.put("payStr", "{appid=stand-in,partnerid=0,prepayid=" + id + ",packagevalue=Sign=WXPay,noncestr=" + id
                    + ",timestamp=" + System.currentTimeMillis() / 1000 + ",sign=" + id + "}");
                ok(ex, r); return; }
            case "/papp/check_order": ok(ex, Map.of("payState", 0)); return;
            case "/quatetor/points_use_record": ok(ex, pointRecords); return;
            case "/quatetor/subscribe_data": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("subscribeAmount", "0"); r.put("subscribeWeek", 0); r.put("expiresTime", user.get("vipExpireTime"));
                r.put("remainDay", 0); r.put("subscribeState", 0); r.put("canRefund", 0); r.put("partRefundAmount", "0");
                r.put("canRefundAmount", "0"); r.put("currentSubscribeAmount", "0");
                ok(ex, r); return; }
            case "/papp/v1/gettvipinfo": ok(ex, Map.of("allowRefund", 0, "offRefund", user.get("offRefund"), "isAgreement", 0, "isPhone", 0)); return;
            case "/papp/ai_box/order_refund": case "/papp/orderrefundandoffrefund":
                if (orders.stream().noneMatch(o -> Boolean.TRUE.equals(o.get("paid")))) { fail(ex, "没有可退款的订单"); return; }
                ok(ex, new JsonObject()); return;
            case "/papp/unsignagreement": user.put("offRefund", 1); ok(ex, new JsonObject()); return;
            case "/papp/replace_user_vip": fail(ex, "订单未支付"); return;
            // --- moderation, reporting ---
            case "/papp/result/report": reports.add(p); ok(ex, null); return;
            // --- LLM and TTS (third-party hosts routed here too) ---
            case "/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions": case "/api/v3/chat/completions": llm(ex, text); return;
            case "/oauth/2.0/token": json(ex, Map.of("access_token", "t" + ids.incrementAndGet(), "expires_in", 2592000)); return;
            case "/api/v1/tts": {
                String spoken = "";
                try { spoken = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("request").get("text").getAsString(); }
                catch (RuntimeException ignored) { }
                json(ex, Map.of("code", 3000, "message", "Success", "data", Base64.getEncoder().encodeToString(wav(spoken))));
                return; }
            default:
                // reports, logs and other calls whose reply the app ignores
                ok(ex, null);
        }
    }

    /** The other end of the app's request encoding (RequestParamsUtil: AES/ECB, hex): the report_task content. */
    static final String PARAM_KEY = "yjcp#param#key16";

    static String decrypt(String hex) throws java.security.GeneralSecurityException {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(PARAM_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(java.util.HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
    }

    private String newTask(Map<String, Map<String, Object>> into, Map<String, String> p) {
        String id = String.valueOf(ids.incrementAndGet());
        Map<String, Object> t = new LinkedHashMap<>(p);
        t.put("taskId", id); t.put("id", id); t.put("status", "0"); t.put("schedule", 0); t.put("addTime", now());
        into.put(id, t);
        return id;
    }

    /** Moves a running task one step on: status "0" running, "2" done, "1" failed or stopped. */
    static void advance(Map<String, Object> t) {
        if (!"0".equals(t.get("status"))) return;
        int s = Math.min(100, ((Number) t.get("schedule")).intValue() + STEP);
        t.put("schedule", s);
        if (s >= 100) t.put("status", "2");
    }

    private Map<String, Object> schedule(Map<String, Object> t) {
        boolean done = "2".equals(t.get("status"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", t.get("status")); r.put("taskStatus", t.get("status")); r.put("schedule", t.get("schedule"));
        r.put("targetSchedule", t.get("schedule")); r.put("intervalTime", 1); r.put("duration", 30); r.put("isOver", done ? 1 : 0);
        r.put("scheduleImgUrl", url() + "/media/img/" + t.get("taskId") + ".png");
        r.put("videoUrl", done ? url() + "/media/video/" + t.get("taskId") + ".mp4" : "");
        r.put("retryNum", 0); r.put("promptContent", t.getOrDefault("script", "")); r.put("failReason", "");
        List<Map<String, Object>> boards = storyboards(t);
        r.put("storyboardImgListResps", boards); r.put("totalStoryboardNum", boards.size());
        r.put("videoSize", t.getOrDefault("videoSize", "1")); r.put("waitTime", 0); r.put("canRetry", 1); r.put("haveSubtitle", 1);
        return r;
    }

    /** One storyboard per sentence of the task's script. */
    private List<Map<String, Object>> storyboards(Map<String, Object> t) {
        List<Map<String, Object>> l = new ArrayList<>();
        int i = 0;
        for (String s : String.valueOf(t.getOrDefault("script", "")).split("[。！？\n]")) {
            if (s.isBlank()) continue;
            i++;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", Math.abs(String.valueOf(t.get("taskId")).hashCode() % 100000) * 100 + i); b.put("sort", i); b.put("storyboard", s.trim()); b.put("storyboardContent", s.trim());
            b.put("description", s.trim()); b.put("screenDescription", s.trim()); b.put("imgUrl", url() + "/media/img/" + t.get("taskId") + "-" + i + ".png");
            b.put("videoUrl", url() + "/media/video/" + t.get("taskId") + "-" + i + ".mp4"); b.put("status", 2); b.put("modifyType", 0);
            b.put("videoTaskId", t.get("taskId")); b.put("modifyTaskId", ""); b.put("fileType", 1); b.put("prePointValue", 2); b.put("keLingPrePointValue", 5);
            b.put("width", 720); b.put("height", 1280);
            l.add(b);
        }
        return l;
    }

    /** Names of the characters of a script: the words before "说" or "：". */
    static List<String> characters(String script) {
        List<String> names = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([\\p{IsHan}A-Za-z]{1,4}?)(?:说|：)").matcher(script);
        while (m.find()) if (!names.contains(m.group(1))) names.add(m.group(1));
        if (names.isEmpty()) names.add("旁白");
        return names;
    }

    private List<Map<String, Object>> goods() {
        List<Map<String, Object>> l = new ArrayList<>();
        Object[][] g = {{1, "周卡", 18, 28, 7, 1}, {2, "月卡", 38, 68, 1, 2}, {3, "年卡", 198, 398, 1, 3}};
        for (Object[] x : g) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsgroupId", x[0]); m.put("tag", x[1]); m.put("price", x[2]); m.put("oPrice", x[3]); m.put("period", x[4]);
            m.put("periodType", x[5]); m.put("isAgreement", 0); m.put("xvPayOnOff", 0); m.put("points", 0); m.put("pricePercent", "");
            l.add(m);
        }
        return l;
    }

    /** The script stream: the idea of the last user message, told back sentence by sentence as SSE lines. */
    private void llm(HttpExchange ex, String text) throws IOException {
        String idea = "";
        try {
            JsonObject req = JsonParser.parseString(text).getAsJsonObject();
            var msgs = req.getAsJsonArray("messages");
            idea = msgs.get(msgs.size() - 1).getAsJsonObject().get("content").getAsString();
        } catch (RuntimeException ignored) { }
        String[] parts = {"开场：" + idea.substring(0, Math.min(40, idea.length())) + "。", "主角说：故事开始了。", "结尾：一切归于平静。"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            Map<String, Object> chunk = new LinkedHashMap<>();
            chunk.put("id", "as-" + ids.incrementAndGet()); chunk.put("result", parts[i]); chunk.put("is_end", i == parts.length - 1);
            chunk.put("is_truncated", false); chunk.put("need_clear_history", false);
            chunk.put("choices", List.of(Map.of("delta", Map.of("content", parts[i]), "index", 0)));
            sb.append("data: ").append(gson.toJson(chunk)).append("\n\n");
        }
        send(ex, 200, "text/event-stream", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Object storage: PUT /<bucket>/<key> keeps the bytes and answers with their MD5 as ETag and their
     * CRC64 as TOS does; GET serves them back by that path or, as the bucket's public host does, by
     * /<key>. False when the request is none of these.
     */
    private synchronized boolean object(HttpExchange ex, String path, byte[] body) throws IOException {
        if ("PUT".equals(ex.getRequestMethod()) && path.indexOf('/', 1) > 1) {
            requests.add(path);
            objects.put(path, body);
            try {
                StringBuilder md5 = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02x", b));
                ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
            long crc = -1;
            for (byte b : body) { crc ^= b & 0xff; for (int k = 0; k < 8; k++) crc = (crc >>> 1) ^ (0xC96C5795D7870F42L & -(crc & 1)); }
            ex.getResponseHeaders().set("x-tos-hash-crc64ecma", Long.toUnsignedString(~crc));
            send(ex, 200, "text/plain", new byte[0]);
            return true;
        }
        if (!"GET".equals(ex.getRequestMethod())) return false;
        byte[] b = objects.get(path);
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            String k = e.getKey();
            if (b == null && k.endsWith(path) && k.indexOf('/', 1) == k.length() - path.length()) b = e.getValue();
        }
        if (b == null) return false;
        requests.add(path);
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        send(ex, 200, type == null ? "application/octet-stream" : type, b);
        return true;
    }

    private void ok(HttpExchange ex, Object result) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", 1); env.put("msg", "success"); env.put("result", result); env.put("isUpdate", 0);
        json(ex, env);
    }

    private void fail(HttpExchange ex, String msg) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", 0); env.put("msg", msg); env.put("result", null); env.put("isUpdate", 0);
        json(ex, env);
    }

    private void json(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** Text the app URL-encodes itself before the form encodes it again (text audit, points). */
    private static String plain(String s) {
        return s.contains("%") ? URLDecoder.decode(s, StandardCharsets.UTF_8) : s;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A solid 64x64 picture whose colour follows the seed. */
    static byte[] png(int seed) {
        int w = 64;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++) {
            raw[y * (1 + 3 * w)] = 0;
            for (int x = 0; x < w; x++) {
                int o = y * (1 + 3 * w) + 1 + 3 * x;
                raw[o] = (byte) (seed >> 16); raw[o + 1] = (byte) (seed >> 8); raw[o + 2] = (byte) seed;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw); d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] z = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(new byte[] {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t); crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** A short mono 8 kHz WAV tone, one beep per character of the text (the voice and video stand-in). */
    static byte[] wav(String text) {
        int n = 800 * Math.max(1, Math.min(20, text.length()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = 36 + n * 2;
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII)); le(out, size, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)); le(out, 16, 4); le(out, 1, 2); le(out, 1, 2);
        le(out, 8000, 4); le(out, 16000, 4); le(out, 2, 2); le(out, 16, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII)); le(out, n * 2, 4);
        for (int i = 0; i < n; i++) le(out, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0)), 2);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }
}
