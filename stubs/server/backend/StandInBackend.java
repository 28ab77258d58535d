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

/**
 * Runs one HTTP server on a free loopback port and answers every request from in-memory state held
 * in public fields, which a test may read or preset. Each request is first tried as an
 * object-storage PUT or GET. Otherwise its query, form or multipart body is merged into one
 * parameter map and dispatched by path inside a lock on this instance, so handlers see requests
 * one at a time. Tasks move 25 points only when a query reaches advance, so one created at "0" is
 * done after four polls, and nothing moves them with time. Replies are wrapped as code, msg,
 * result and isUpdate, with a 500 plain-text reply when a handler throws a RuntimeException.
 */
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
    /** Objects the app PUTs to object storage (TOS), by "/<bucket>/<key>", and the files of multipart uploads. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    // values the app branches on, for a test to set: the attribution answer, oppoaia's ad type,
    // commentconfig's isShow, the update notice of every reply, and the goods' WeChat pay switch
    public final Map<String, Object> attribution = new LinkedHashMap<>();
    public int adType = 0;
    public int commentShow = 1;
    public int isUpdate = 0;
    public int xvPayOnOff = 0;
    /** Records a list or history page holds. */
    static final int PAGE = 10;
    private int incantationAsks, orderTries;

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
        attribution.put("reportStatus", 1); attribution.put("isOpenRealName", 1); attribution.put("isFirstCity", 0);
        attribution.put("testFlag", 0); attribution.put("activeTestId", 0); attribution.put("attributionWay", 0); attribution.put("aiType", 0);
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
                if (type.contains("multipart")) multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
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
        // The video path gets the same WAV tone bytes as the audio path but labelled video/mp4, so
        // a player that parses the body finds no MP4 container, unlike a real media host; the
        // picture path only ever gives a solid PNG whose colour comes from the hash of the last
        // path segment.
        if (path.startsWith("/media/video/") || path.startsWith("/media/audio/")) {
            send(ex, 200, path.startsWith("/media/video/") ? "video/mp4" : "audio/wav", wav(last)); return; }
        switch (path) {
            // --- user and account ---
            case "/papp/getuserinfo":
                // istip: 1 while a message is unread (the personal center's red dot)
                user.put("istip", messages.stream().anyMatch(m -> !Integer.valueOf(1).equals(m.get("isRead"))) ? 1 : 0);
                ok(ex, user); return;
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
                // what the app collects, by category: each item under the name the app counts it by, with its use
                String[][][] groups = {
                    {{"个人资料"}, {"手机号", "用于登录和找回账号"}, {"生物信息", "用于图片生成视频"}},
                    {{"设备信息"}, {"OAID", "用于识别设备"}, {"设备操作系统", "用于适配系统"}, {"系统版本信息", "用于适配系统"},
                        {"屏幕分辨率", "用于适配屏幕"}, {"设备型号", "用于适配设备"}, {"IMEI", "用于识别设备"},
                        {"MAC 地址", "用于识别设备"}, {"AndroidID", "用于识别设备"}},
                    {{"应用信息"}, {"App名称", "用于统计使用"}, {"App下载渠道", "用于统计渠道"}, {"App版本号", "用于版本更新"}}};
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String[][] g : groups) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (int i = 1; i < g.length; i++) items.add(Map.of("name", g[i][0], "purpose", g[i][1]));
                    rows.add(Map.of("name", g[0][0], "threeChildList", items));
                }
                ok(ex, List.of(Map.of("name", "个人信息收集清单", "towChildList", rows))); return; }
            // --- start-up, attribution, tracking ---
            case "/service/oppoaia": ok(ex, Map.of("adtype", adType)); return;
            case "/service/attributioninit": {
                Map<String, Object> r = new LinkedHashMap<>(attribution);
                r.put("acs_userid", p.getOrDefault("userCode", ""));
                r.put("acs_reg_time", String.valueOf(System.currentTimeMillis())); r.put("userID", ids.incrementAndGet());
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("code", "1"); env.put("msg", "ok"); env.put("result", r);
                json(ex, env); return; }
            case "/service/commentconfig": ok(ex, Map.of("isShow", commentShow)); return;
            // --- AI video ---
            case "/papp/ai_video/inspiration_label": {
                List<Map<String, Object>> l = new ArrayList<>();
                // "热门灵感" is the label the hot button looks for
                String[] labels = {"悬疑", "温情", "科幻", "古风", "热门灵感"};
                for (int i = 0; i < labels.length; i++) {
                    l.add(Map.of("id", i + 1, "content", labels[i], "sort", i, "type", 1, "icon", url() + "/media/img/label" + i + ".png"));
                }
                ok(ex, l); return; }
            case "/papp/ai_video/inspiration_label_contents":
                ok(ex, List.of(Map.of("content", "一个关于" + p.getOrDefault("labelContent", "") + "的故事"))); return;
            case "/papp/ai_video/get_incantation": {
                // a prompt per id: 2 and 19 hold the slot the app formats the idea into; the others
                // (18 the hot idea, 25-29 the picture ideas) are sent as they are
                Map<String, String> texts = Map.of(
                    "2", "要写一段关于%s的完整故事，要求内容丰富、情节有趣、人物刻画饱满，请给我一篇完整的故事，不要生成脚本",
                    "18", "生成一个故事，故事剧情完整，要求60至80字之间。",
                    "19", "生成一个%s故事，故事剧情完整，要求60至80字之间。",
                    "25", "写一句描绘山水风景的画面描述。", "26", "写一句描绘城市夜景的画面描述。",
                    "27", "写一句描绘可爱动物的画面描述。", "28", "写一句描绘古风人物的画面描述。",
                    "29", "写一句描绘未来科幻场景的画面描述。");
                List<Map<String, Object>> l = new ArrayList<>();
                for (String id : p.getOrDefault("ids", "1").split(",")) {
                    id = id.trim();
                    l.add(Map.of("id", id, "incantation", texts.getOrDefault(id, "请按第" + id + "号要求进行创作。"),
                        "systemContent", Integer.parseInt(id) >= 25 ? "你是一名画师" : "你现在是一名知名编剧"));
                }
                // the picture ideas are asked together and the app takes the first: each ask leads with the next
                java.util.Collections.rotate(l, -(incantationAsks++ % l.size()));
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
            case "/papp/ai_video/extract_characters": ok(ex, people(characters(p.getOrDefault("scriptContent", "")))); return;
            case "/papp/ai_video/query_characters": {
                // the people the app sends back (its extract result), with their looks to choose from
                List<String> names = new ArrayList<>();
                try {
                    for (var e : JsonParser.parseString(p.getOrDefault("extractCharactersContent", "")).getAsJsonObject().getAsJsonArray("peopleList")) {
                        names.add(e.getAsJsonObject().get("characterName").getAsString());
                    }
                } catch (RuntimeException ignored) { }
                ok(ex, people(names)); return; }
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
            case "/papp/ai_video/history_list": {
                // newest first, a page after lastId
                List<Map<String, Object>> l = new ArrayList<>();
                boolean next = false;
                for (Map<String, Object> t : newestFirst(videoTasks, num(p.get("lastId")))) {
                    if (l.size() == PAGE) { next = true; break; }
                    l.add(video(t));
                }
                ok(ex, Map.of("videoInfoList", l, "isNext", next)); return; }
            case "/papp/ai_video/like_or_dislike": case "/papp/likeordislike": case "/papp/ai_img/like_or_dislike": {
                Map<String, String> l = new LinkedHashMap<>(p); l.put("path", path); likes.add(l);
                ok(ex, null); return; }
            case "/papp/ai_video/storyboard_list": {
                Map<String, Object> t = videoTasks.get(p.getOrDefault("taskId", ""));
                ok(ex, t == null ? List.of() : storyboards(t)); return; }
            case "/papp/ai_video/modify_storyboard": {
                String id = newTask(modifyTasks, p);
                modifyTasks.get(id).put("videoTaskId", p.getOrDefault("taskId", ""));
                ok(ex, Map.of("taskId", id)); return; }
            case "/papp/ai_video/query_modify_schedule": {
                Map<String, Object> t = modifyTasks.get(p.getOrDefault("taskId", ""));
                if (t == null) { fail(ex, "任务不存在"); return; }
                advance(t);
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("id", num(t.get("taskId"))); img.put("status", frameStatus(t)); img.put("description", t.getOrDefault("description", ""));
                img.put("imgUrl", frameStatus(t) == 4 ? modifiedImg(t) : ""); img.put("videoUrl", modifiedVideo(t));
                ok(ex, Map.of("modifyType", num(t.getOrDefault("modifyType", "1")), "status", frameStatus(t), "imgList", List.of(img))); return; }
            case "/papp/ai_video/modify_local/upload_commit": {
                // the user's own picture for a frame: a modify task done at once
                String id = newTask(modifyTasks, p);
                Map<String, Object> m = modifyTasks.get(id);
                m.put("videoTaskId", p.getOrDefault("taskId", "")); m.put("modifyType", "1"); m.put("fileType", 3);
                m.put("imgUrl", p.get("files")); m.put("status", "2"); m.put("schedule", 100);
                ok(ex, null); return; }
            case "/papp/ai_video/modify_storyboard_img": {
                // an earlier picture of the frame is used again: its modify task becomes the frame's latest
                Map<String, Object> m = modifyTasks.remove(p.getOrDefault("id", ""));
                if (m == null) { fail(ex, "记录不存在"); return; }
                modifyTasks.put(String.valueOf(m.get("taskId")), m);
                ok(ex, null); return; }
            case "/papp/ai_video/composite_video": {
                // a new video task from the old one's script and its frames as they are now
                Map<String, Object> old = videoTasks.get(p.getOrDefault("taskId", ""));
                if (old == null) { fail(ex, "任务不存在"); return; }
                String id = newTask(videoTasks, p);
                videoTasks.get(id).put("script", old.getOrDefault("script", "")); videoTasks.get(id).put("from", old.get("taskId"));
                ok(ex, Map.of("taskId", id)); return; }
            case "/papp/ai_video/modify_storyboard/history": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> m : modifyTasks.values()) {
                    if (!String.valueOf(m.get("sort")).equals(p.get("sort")) || !String.valueOf(m.get("videoTaskId")).equals(p.get("taskId"))) continue;
                    boolean dynamic = num(m.getOrDefault("modifyType", "1")) == 2;
                    l.add(Map.of("id", num(m.get("taskId")), "url", dynamic ? modifiedVideo(m) : modifiedImg(m), "date", m.get("addTime"),
                        "status", frameStatus(m), "modifyType", num(m.getOrDefault("modifyType", "1")), "fileType", dynamic ? 2 : 1,
                        "modifyTaskId", m.get("taskId")));
                }
                ok(ex, l); return; }
            // --- image to video ---
            case "/papp/imgtovideoconfigV2": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("usePoints", 10); r.put("guruUsePoints", 20); r.put("hdUsePoints", 30); r.put("selectPosition", 0);
                // idea tabs (the same ones open on the "全部" screen), prompt words ({k: name, v: prompt}) and three-picture ideas
                List<Map<String, Object>> tabs = new ArrayList<>();
                String[][] labels = {{"热门", "镜头缓缓推近，人物微笑"}, {"风景", "云雾在山间缓缓流动"}, {"文字灵感", "花瓣随风飘落"}};
                for (int i = 0; i < labels.length; i++) {
                    tabs.add(Map.of("labelName", labels[i][0], "inspirationList", List.of(idea(10 * i + 1, labels[i][1], 1), idea(10 * i + 2, labels[i][1], 2))));
                }
                r.put("otherTab", tabs); r.put("referenceVideos", tabs); r.put("threePictures", List.of(idea(31, "三张图片依次展开", 3)));
                r.put("person", List.of(Map.of("k", "微笑", "v", "人物看向镜头微笑"), Map.of("k", "挥手", "v", "人物抬手挥动")));
                r.put("twoImage", List.of(Map.of("k", "转场", "v", "从第一张画面平滑过渡到第二张")));
                r.put("scenery", List.of(Map.of("k", "流云", "v", "天空中的云缓缓流动"), Map.of("k", "水波", "v", "水面泛起层层涟漪")));
                r.put("tipVideos", List.of(Map.of("id", 1, "prompt", "镜头缓缓推近", "videoUrl", url() + "/media/video/tip1.mp4", "cover", url() + "/media/img/tip1.png")));
                r.put("videoEffects", List.of(Map.of("code", "e1", "name", "推近", "videoUrl", url() + "/media/video/e1.mp4",
                    "coverImg", url() + "/media/img/e1.png")));
                ok(ex, r); return; }
            case "/papp/image_to_video": {
                // the record keeps the request's words and its pictures: the uploaded files, then the URLs it named
                String id = newTask(imgVideos, p);
                Map<String, Object> t = imgVideos.get(id);
                List<String> imgs = new ArrayList<>(List.of(p.getOrDefault("files", "").split(",")));
                imgs.removeIf(String::isEmpty);
                for (var u : JsonParser.parseString(p.getOrDefault("imgUrls", "[]")).getAsJsonArray()) imgs.add(u.getAsString());
                imgs.add(""); imgs.add(""); imgs.add("");
                t.put("firstImageUrl", imgs.get(0)); t.put("twoImageUrl", imgs.get(1)); t.put("threeImageUrl", imgs.get(2));
                t.put("cover", imgs.get(0).isEmpty() ? url() + "/media/img/" + id + ".png" : imgs.get(0)); t.put("video", "");
                t.put("cfg", p.getOrDefault("cfg", "").matches("[0-9.]+") ? p.get("cfg") : "0");
                ok(ex, Integer.parseInt(id)); return; }
            case "/papp/image_to_video_record": {
                // with id: that record only; else a page newest first after lastId
                List<Map<String, Object>> l = new ArrayList<>();
                boolean next = false;
                int queued = 0;
                for (Map<String, Object> t : imgVideos.values()) {
                    advance(t);
                    if ("2".equals(t.get("status"))) t.put("video", url() + "/media/video/" + t.get("id") + ".mp4");
                    // the app's task status: 0 waiting, 50 making, 100 done, above 100 failed
                    int schedule = ((Number) t.get("schedule")).intValue();
                    t.put("taskStatus", "1".equals(t.get("status")) ? 101 : schedule >= 100 ? 100 : schedule > 0 ? 50 : 0);
                    // waiting behind the older records still waiting, a minute a step
                    t.put("queueCount", queued); t.put("waitMin", String.valueOf(queued + (100 - schedule) / STEP));
                    if (Integer.valueOf(0).equals(t.get("taskStatus"))) queued++;
                }
                for (Map<String, Object> t : newestFirst(imgVideos, num(p.get("lastId")))) {
                    if (num(p.get("id")) > 0 && num(p.get("id")) != num(t.get("id"))) continue;
                    if (l.size() == PAGE) { next = true; break; }
                    l.add(t);
                }
                ok(ex, Map.of("next", next, "list", l)); return; }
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
                for (int[] x : g) l.add(Map.of("goodsgroupId", x[0], "points", x[1], "price", x[2], "xvPayOnOff", xvPayOnOff));
                ok(ex, l); return; }
            case "/papp/addorder": case "/papp/t/addorder": {
                Map<String, Object> o = new LinkedHashMap<>(p);
                String id = "O" + ids.incrementAndGet();
                o.put("orderId", id); o.put("paid", false);
                orders.add(o);
                // the app hands orderId to the pay SDK as the order's pay data: WeChat's "{key=value, ...}", else Alipay's order string
                String pay = "wechat".equals(p.get("payType"))
                    ? "{appid=stand-in, partnerid=1000, prepayid=" + id + ", packagevalue=Sign=WXPay, noncestr=" + id
                        + ", timestamp=" + System.currentTimeMillis() / 1000 + ", sign=" + id + "}"
                    : "app_id=stand-in&method=alipay.trade.app.pay&biz_content=" + java.net.URLEncoder.encode("{\"out_trade_no\":\"" + id
                        + "\",\"total_amount\":\"" + p.getOrDefault("price", "") + "\"}", StandardCharsets.UTF_8) + "&sign=" + id;
                ok(ex, Map.of("orderId", pay)); return; }
            case "/papp/check_order": {
                // a paid order held here moves to this device up to three times; a number it does not know uses up one of five tries
                Map<String, Object> o = paidOrder(p.get("tradeNo"));
                Map<String, Object> r = new LinkedHashMap<>();
                if (o != null) {
                    String brand = "";
                    try { brand = JsonParser.parseString(decrypt(p.getOrDefault("acsparam", ""))).getAsJsonObject().get("brand").getAsString(); }
                    catch (RuntimeException | java.security.GeneralSecurityException ignored) { }
                    r.put("status", 1); r.put("canReplaceNum", 3 - num(o.get("replaced"))); r.put("totalCanReplaceNum", 3);
                    r.put("uniqueId", o.get("orderId")); r.put("brand", brand); r.put("points", String.valueOf(o.getOrDefault("points", "0")));
                } else {
                    r.put("status", 0); r.put("canTryNum", Math.max(0, 5 - ++orderTries)); r.put("totalNum", 5);
                }
                ok(ex, r); return; }
            case "/quatetor/points_use_record": {
                // size records after the one whose id is lastId
                int from = 0, size = p.containsKey("size") ? num(p.get("size")) : PAGE;
                if (num(p.get("lastId")) > 0) {
                    from = pointRecords.size();
                    for (int i = 0; i < pointRecords.size(); i++) if (num(pointRecords.get(i).get("id")) == num(p.get("lastId"))) from = i + 1;
                }
                ok(ex, new ArrayList<>(pointRecords.subList(from, Math.min(from + size, pointRecords.size())))); return; }
            case "/quatetor/subscribe_data": {
                // the paid orders; those with the renewal agreement are the subscription (a week each)
                List<Map<String, Object>> paid = new ArrayList<>(), agreed = new ArrayList<>();
                for (Map<String, Object> o : orders) {
                    if (!Boolean.TRUE.equals(o.get("paid"))) continue;
                    paid.add(o);
                    if ("1".equals(String.valueOf(o.get("isAgreement")))) agreed.add(o);
                }
                long remain = 0;
                try { remain = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(user.get("vipExpireTime"))).getTime() - System.currentTimeMillis()) / 86400000L; }
                catch (java.text.ParseException ignored) { }
                boolean refundable = !paid.isEmpty() && num(user.get("refundCount")) == 0;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("subscribeAmount", price(agreed)); r.put("subscribeWeek", agreed.size()); r.put("expiresTime", user.get("vipExpireTime"));
                r.put("remainDay", Math.max(0, remain)); r.put("subscribeState", subscribed() ? 1 : 0); r.put("canRefund", refundable ? 1 : 0);
                r.put("partRefundAmount", paid.isEmpty() ? 0 : price(paid.subList(paid.size() - 1, paid.size())));
                r.put("canRefundAmount", price(paid)); r.put("currentSubscribeAmount", agreed.isEmpty() ? 0 : price(agreed.subList(agreed.size() - 1, agreed.size())));
                ok(ex, r); return; }
            case "/papp/v1/gettvipinfo": ok(ex, Map.of("allowRefund", 0, "offRefund", user.get("offRefund"), "isAgreement", 0, "isPhone", 0)); return;
            case "/papp/ai_box/order_refund": case "/papp/orderrefundandoffrefund":
                if (orders.stream().noneMatch(o -> Boolean.TRUE.equals(o.get("paid")))) { fail(ex, "没有可退款的订单"); return; }
                ok(ex, new JsonObject()); return;
            case "/papp/unsignagreement":
                if (!subscribed()) { fail(ex, "没有自动续费协议"); return; }
                ((Map<String, Object>) user.get("pUserQuateTorExpVO")).put("subOnOff", 0); user.put("offRefund", 1);
                ok(ex, new JsonObject()); return;
            case "/papp/replace_user_vip": {
                // the checked order moves: the VIP and its points come to this user
                Map<String, Object> o = paidOrder(p.get("tradeNo"));
                if (o == null || !o.get("orderId").equals(p.get("uniqueId")) || num(o.get("replaced")) >= 3) { fail(ex, "订单不可转移"); return; }
                o.put("replaced", num(o.get("replaced")) + 1);
                user.put("isVip", 1); user.put("points", num(user.get("points")) + num(o.getOrDefault("points", "0")));
                ok(ex, new JsonObject()); return; }
            // --- moderation, reporting ---
            case "/papp/result/report": reports.add(p); ok(ex, null); return;
            // --- LLM and TTS (third-party hosts routed here too) ---
            case "/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions": case "/api/v3/chat/completions": llm(ex, text); return;
            // Client credentials in the request are never checked: every call gets a fresh token
            // valid for 2592000 seconds (30 days), whereas an OAuth 2.0 token endpoint refuses
            // clients it does not know.
            case "/oauth/2.0/token": json(ex, Map.of("access_token", "t" + ids.incrementAndGet(), "expires_in", 2592000)); return;
            // Voice, speed and audio encoding in the request are not read. The data is always a
            // base64 WAV of a 440 Hz tone lasting 0.1 s per character of the text, capped at 20
            // characters (2 s), and 0.1 s for empty text. A TTS service instead returns
            // synthesised speech in the encoding it was asked for.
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

    /** Text parts go into p; each file part is kept as an object under /uploads/, and p's "files" lists their URLs. */
    private void multipart(byte[] body, String boundary, Map<String, String> p) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        List<String> files = new ArrayList<>();
        for (String part : s.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(part);
            if (head < 0 || !m.find() || m.start() > head) continue;
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) == null) { p.put(m.group(1), new String(value, StandardCharsets.UTF_8)); continue; }
            String key = "/uploads/" + ids.incrementAndGet() + "/" + m.group(2);
            objects.put(key, value);
            files.add(url() + key);
        }
        p.put("files", String.join(",", files));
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

    /**
     * One storyboard per sentence of the task's script, done (status 4); the latest modify task of a
     * frame (of this task or of the tasks it was composed from) that is making or done applies to it.
     */
    private List<Map<String, Object>> storyboards(Map<String, Object> t) {
        List<Object> lineage = new ArrayList<>();
        for (Map<String, Object> x = t; x != null && !lineage.contains(x.get("taskId")); x = videoTasks.get(String.valueOf(x.get("from")))) {
            lineage.add(x.get("taskId"));
        }
        List<Map<String, Object>> l = new ArrayList<>();
        int i = 0;
        for (String s : String.valueOf(t.getOrDefault("script", "")).split("[。！？\n]")) {
            if (s.isBlank()) continue;
            i++;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", Math.abs(String.valueOf(t.get("taskId")).hashCode() % 100000) * 100 + i); b.put("sort", i); b.put("storyboard", s.trim()); b.put("storyboardContent", s.trim());
            b.put("description", s.trim()); b.put("screenDescription", s.trim()); b.put("imgUrl", url() + "/media/img/" + t.get("taskId") + "-" + i + ".png");
            b.put("videoUrl", url() + "/media/video/" + t.get("taskId") + "-" + i + ".mp4"); b.put("status", 4); b.put("modifyType", 0);
            b.put("videoTaskId", t.get("taskId")); b.put("modifyTaskId", ""); b.put("fileType", 1); b.put("prePointValue", 2); b.put("keLingPrePointValue", 5);
            b.put("width", 720); b.put("height", 1280);
            for (Map<String, Object> m : modifyTasks.values()) {
                if (!String.valueOf(i).equals(String.valueOf(m.get("sort"))) || !lineage.contains(m.get("videoTaskId")) || frameStatus(m) == 3) continue;
                int type = num(m.getOrDefault("modifyType", "1"));
                b.put("status", frameStatus(m)); b.put("modifyTaskId", m.get("taskId")); b.put("modifyType", type); b.put("modifyType2", type);
                if (frameStatus(m) != 4) continue;
                b.put("imgUrl", modifiedImg(m)); b.put("fileType", m.getOrDefault("fileType", type == 2 ? 2 : 1));
                if (type == 2) b.put("videoUrl", modifiedVideo(m));
                if (m.containsKey("description")) b.put("screenDescription", m.get("description"));
            }
            l.add(b);
        }
        return l;
    }

    /** An idea of the image-to-video tab: words, cover, a sample video and its pictures. */
    private Map<String, Object> idea(int id, String words, int videoType) {
        List<String> imgs = new ArrayList<>();
        for (int i = 1; i <= Math.max(2, videoType); i++) imgs.add(url() + "/media/img/idea" + id + "-" + i + ".png");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id); m.put("inspirationWords", words); m.put("coverImg", url() + "/media/img/idea" + id + ".png");
        m.put("tabType", 1); m.put("inspirationType", 1); m.put("videoType", videoType); m.put("assetUrl", url() + "/media/video/idea" + id + ".mp4");
        m.put("allImg", imgs); m.put("widthRatio", 9); m.put("heightRatio", 16);
        return m;
    }

    /** A frame's or modify task's status as the app reads it: 1 making, 3 failed or stopped, 4 done. */
    static int frameStatus(Map<String, Object> m) {
        String s = String.valueOf(m.get("status"));
        return "2".equals(s) ? 4 : "1".equals(s) ? 3 : 1;
    }

    /** The picture of a modify task: the one it was given (upload, image to video) or the one it made. */
    private String modifiedImg(Map<String, Object> m) {
        return String.valueOf(m.getOrDefault("imgUrl", url() + "/media/img/" + m.get("taskId") + ".png"));
    }

    /** The moving picture a done image-to-video (type 2) modify task made, else "". */
    private String modifiedVideo(Map<String, Object> m) {
        return frameStatus(m) == 4 && num(m.getOrDefault("modifyType", "1")) == 2 ? url() + "/media/video/" + m.get("taskId") + ".mp4" : "";
    }

    /** A video task as the app's VideoDetailEntity: taskStatus 0 making, 100 done, 101 failed or stopped. */
    private Map<String, Object> video(Map<String, Object> t) {
        String status = String.valueOf(t.get("status")), id = String.valueOf(t.get("taskId"));
        String script = String.valueOf(t.getOrDefault("script", ""));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", num(t.get("id"))); v.put("taskId", id); v.put("status", num(status)); v.put("schedule", String.valueOf(t.get("schedule")));
        v.put("taskStatus", "2".equals(status) ? 100 : "1".equals(status) ? 101 : 0);
        v.put("title", t.getOrDefault("title", script.substring(0, Math.min(20, script.length()))));
        v.put("videoUrl", "2".equals(status) ? url() + "/media/video/" + id + ".mp4" : ""); v.put("videoCover", url() + "/media/img/" + id + ".png");
        v.put("duration", String.valueOf(5 * Math.max(1, storyboards(t).size()))); v.put("addTime", t.get("addTime"));
        v.put("failReason", t.getOrDefault("failReason", "1".equals(status) ? "生成失败" : "")); v.put("canRetry", 1); v.put("waitTime", 0);
        return v;
    }

    /** The records of a store, newest first, after lastId when it is above 0. */
    static List<Map<String, Object>> newestFirst(Map<String, Map<String, Object>> store, int lastId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> t : store.values()) if (lastId <= 0 || num(t.get("id")) < lastId) l.add(0, t);
        return l;
    }

    static int num(Object o) {
        try { return Integer.parseInt(String.valueOf(o).trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** Names of the characters of a script: the words before "说" or "：". */
    static List<String> characters(String script) {
        List<String> names = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([\\p{IsHan}A-Za-z]{1,4}?)(?:说|：)").matcher(script);
        while (m.find()) if (!names.contains(m.group(1))) names.add(m.group(1));
        if (names.isEmpty()) names.add("旁白");
        return names;
    }

    /** The story and a person per name, each with three looks ({id, icon}) to choose from, the first chosen. */
    private Map<String, Object> people(List<String> names) {
        List<Map<String, Object>> people = new ArrayList<>();
        for (String name : names) {
            List<Map<String, Object>> looks = new ArrayList<>();
            int base = Math.abs(name.hashCode() % 100000) * 10;
            for (int i = 1; i <= 3; i++) looks.add(Map.of("id", base + i, "icon", url() + "/media/img/look" + (base + i) + ".png"));
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("characterName", name); person.put("characterType", "1"); person.put("isPublicCharacter", "0");
            person.put("animalType", "0"); person.put("isShow", 1); person.put("relationId", base + 1);
            person.put("icon", looks.get(0).get("icon")); person.put("characterList", looks);
            people.add(person);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("storyRegion", "中国"); r.put("storyTime", "现代"); r.put("storyType", "1"); r.put("peopleList", people);
        return r;
    }

    private Map<String, Object> paidOrder(String orderId) {
        for (Map<String, Object> o : orders) if (o.get("orderId").equals(orderId) && Boolean.TRUE.equals(o.get("paid"))) return o;
        return null;
    }

    /** The sum of the orders' prices. */
    static double price(List<Map<String, Object>> orders) {
        double sum = 0;
        for (Map<String, Object> o : orders) sum += Double.parseDouble(String.valueOf(o.getOrDefault("price", "0")));
        return sum;
    }

    /** The user has a renewal agreement: the switch is on, nothing was refunded, and a paid order carries the agreement. */
    @SuppressWarnings("unchecked")
    private boolean subscribed() {
        return num(((Map<String, Object>) user.get("pUserQuateTorExpVO")).get("subOnOff")) == 1 && num(user.get("refundCount")) == 0
            && orders.stream().anyMatch(o -> Boolean.TRUE.equals(o.get("paid")) && "1".equals(String.valueOf(o.get("isAgreement"))));
    }

    private List<Map<String, Object>> goods() {
        List<Map<String, Object>> l = new ArrayList<>();
        Object[][] g = {{1, "周卡", 18, 28, 7, 1}, {2, "月卡", 38, 68, 1, 2}, {3, "年卡", 198, 398, 1, 3}};
        for (Object[] x : g) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsgroupId", x[0]); m.put("tag", x[1]); m.put("price", x[2]); m.put("oPrice", x[3]); m.put("period", x[4]);
            m.put("periodType", x[5]); m.put("isAgreement", 0); m.put("xvPayOnOff", xvPayOnOff); m.put("points", 0); m.put("pricePercent", "");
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
        // No Authorization header or signature is read, so any PUT whose path has a bucket segment
        // and a key is stored, and a second PUT to the same path overwrites the first. An object
        // store checks the request's signature or STS token and refuses unsigned writes.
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
        // Range and conditional headers are not read: a stored object always comes back whole with
        // status 200, whereas an object store answers a Range request with 206 and only the bytes
        // asked for. HEAD and DELETE fall through to the path router instead of acting on the
        // object.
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
        env.put("code", 1); env.put("msg", "success"); env.put("result", result); env.put("isUpdate", isUpdate);
        json(ex, env);
    }

    private void fail(HttpExchange ex, String msg) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", 0); env.put("msg", msg); env.put("result", null); env.put("isUpdate", isUpdate);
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
