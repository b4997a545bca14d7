// Stands in for the app's REST server: the endpoints of SyncServerService that the app calls, each
// computed from the Store. Field names are those of the app's entity classes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.ApiServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Store.dbl;
import static server.Store.now;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.str;

class Routes {
    private final ApiServer srv;
    private final Store db;
    private final Random random = new Random();

    Routes(ApiServer srv) {
        this.srv = srv;
        db = srv.db;
        accounts();
        news();
        doctors();
        consultations();
        places();
        shop();
        orders();
    }

    private void pub(String path, ApiServer.Handler h) { srv.on(path, true, h); }

    private void on(String path, ApiServer.Handler h) { srv.on(path, false, h); }

    // helpers

    static JsonObject ok(String msg) { return obj("msg", msg); }

    static String id(JsonObject o) { return str(o, "id"); }

    static ApiServer.Fail fail(String msg) {
        return new ApiServer.Fail(1, msg);
    }

    static boolean eq(JsonObject o, String key, String v) { return v != null && v.equals(str(o, key)); }

    static boolean has(JsonObject o, String key, String text) { return text == null || String.valueOf(str(o, key)).contains(text); }

    /** One page of records: current, pages, total, size, records. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int cur = Math.max(1, r.i("current", 1)), size = Math.max(1, r.i("size", 10));
        return obj("current", cur, "size", size, "total", all.size(), "pages", (all.size() + size - 1) / size,
                "records", all.stream().skip((long) (cur - 1) * size).limit(size).collect(Collectors.toList()));
    }

    static JsonObject pg(List<JsonObject> all, Req r) { return obj("page", page(all, r)); }

    static <T> List<JsonObject> map(List<T> l, Function<T, JsonObject> f) { return l.stream().map(f).collect(Collectors.toList()); }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(id(o))).reversed());
        return l;
    }

    List<JsonObject> mine(String table, String key, Req r) { return newest(db.find(table, key, r.uid)); }

    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) for (String x : s.replaceAll("[\\[\\]\" ]", "").split(",")) if (!x.isEmpty()) l.add(x);
        return l;
    }

    static String first(String csv) { return ids(csv).stream().findFirst().orElse(null); }

    /** Copies the form's fields into a record, except the id and the server-kept keys. */
    static JsonObject put(JsonObject rec, JsonObject form, String... keep) {
        for (String k : form.keySet())
            if (!k.equals("id") && !Arrays.asList(keep).contains(k)) rec.add(k, form.get(k).deepCopy());
        return rec;
    }

    JsonObject need(String table, String id, String what) {
        JsonObject o = db.get(table, id);
        if (o == null) throw fail(what + "不存在");
        return o;
    }

    JsonObject own(String table, String id, String owner, Req r, String what) {
        JsonObject o = need(table, id, what);
        if (!eq(o, owner, r.uid)) throw fail(what + "不存在");
        return o;
    }

    JsonObject drop(String table, JsonObject o, String msg) {
        db.list(table).remove(o);
        return ok(msg);
    }

    /** Adds or removes the record with these fields; answers whether it was added. */
    boolean toggle(String table, JsonObject key) {
        if (db.remove(table, o -> key.entrySet().stream().allMatch(e -> eq(o, e.getKey(), e.getValue().getAsString())))) return false;
        db.add(table, put(key, obj("time", now())));
        return true;
    }

    /** The account as the app's UsrAccEntity. */
    JsonObject usr(String accId) {
        JsonObject a = db.get("accounts", accId), doc = doctorOf(accId);
        return obj("id", accId, "type", str(a, "type"), "sname", str(a, "sname"), "sPhoto", str(a, "sPhoto"), "sid", id(doc));
    }

    JsonObject doctorOf(String accId) {
        JsonObject doc = db.first("doctors", "accountId", accId);
        return eq(doc, "status", "2") ? doc : null;
    }

    JsonObject myDoctor(Req r) {
        JsonObject doc = doctorOf(r.uid);
        if (doc == null) throw fail("请先通过医生认证");
        return doc;
    }

    void msg(String toId, String fromId, int type, JsonObject news, String content) {
        if (toId == null || toId.equals(fromId)) return;
        db.add("cmsMessages", obj("toId", toId, "userId", fromId, "msgType", type, "userName", str(db.get("accounts", fromId), "sname"),
                "inforType", news == null ? "99" : str(news, "informationType"), "inforId", id(news),
                "content", content, "showTime", now(), "status", 0));
    }

    void notice(String toId, String type, String inqId, String content) {
        db.add("messages", obj("accountId", toId, "type", type, "inqId", inqId, "status", "0", "content", content, "gmtCreate", now()));
    }

    /** Payment parameters for the pay SDKs; the payment stays unpaid. */
    JsonObject payParam(String kind, String id, String type, double amount) {
        // The payment record is only created, with status "0", and nothing here ever moves it to
        // paid. The WeChat branch returns fixed appId and partnerId values, a prepayId made from
        // that record's id, and the sign "unsigned". The Alipay branch returns a plain order
        // string with no signature. Real WeChat Pay and Alipay app payments need parameters from
        // an actual prepay order, signed by the merchant.
        String no = "P" + str(db.add("payments", obj("kind", kind, "targetId", id, "paymentType", type, "amount", amount, "status", "0")), "id");
        return obj("payParam", "WECHAT".equals(type) ? obj("appId", "standin", "partnerId", "standin", "prepayId", no,
                "nonceStr", Integer.toHexString(random.nextInt()), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                "packageValue", "Sign=WXPay", "sign", "unsigned") : "app_id=standin&out_trade_no=" + no + "&total_amount=" + amount);
    }

    // accounts, login, messages, dictionaries

    private void accounts() {
        ApiServer.Handler code = r -> {
            String phone = r.s("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            String c = String.format("%06d", random.nextInt(1000000)), id = db.nextId();
            db.sms.put(phone, c);
            db.captchas.put(id, phone);
            // The verification code is only printed to standard output together with the phone
            // number; no SMS is sent. A login or registration therefore succeeds only with the
            // code read from this output.
            System.out.println("[server] SMS to " + phone + ": 验证码 " + c);
            return obj("captchaId", id);
        };
        pub("login/verification", code);
        pub("login/verificationBankInfo", code); // the app sends no token here, the form names the account
        pub("login/patient", r -> {
            String phone = r.s("phone", "account"), c = r.s("captchaCode", "code");
            if (phone == null || !db.sms.remove(phone, c)) throw fail("验证码错误");
            JsonObject a = db.first("accounts", "phone", phone);
            if (a == null) a = db.add("accounts", obj("phone", phone, "type", "0", "sname", "用户" + phone.substring(7), "sPhoto", ""));
            String token = java.util.UUID.randomUUID().toString().replace("-", ""), id = id(a);
            db.tokens.put(token, id);
            JsonObject doc = db.first("doctors", "accountId", id);
            return obj("token", token, "accountId", id, "id", id, "type", str(a, "type"), "phone", phone, "name", str(a, "sname"),
                    "photo", str(a, "sPhoto"), "doctorId", id(doc), "status", str(doc, "status"));
        });
        pub("upload", r -> obj("urls", r.urls));
        on("usaccount/nickname", r -> {
            r.me().addProperty("sname", r.s("nickname"));
            return r.s("nickname");
        });
        on("patient/phone", r -> {
            r.me().addProperty("sPhoto", r.s("photo"));
            return obj("photo", str(r.me, "sPhoto"));
        });
        on("patient/photo", r -> obj("photo", str(r.me(), "sPhoto")));
        on("chat/token", r -> obj("token", "chat-" + r.uid));
        on("chat/info/*", r -> {
            JsonObject u = usr(r.p(0));
            return obj("info", obj("id", r.p(0), "name", str(u, "sname"), "photo", str(u, "sPhoto")));
        });
        on("feedback/myFeedBack", r -> {
            db.add("feedback", put(obj("accountId", r.uid, "time", now()), r.b));
            return ok("反馈成功");
        });
        pub("basdictionary/list/*", r -> obj("dictionaries", db.find("dictionaries", "groupId", r.p(0))));
        pub("basad/list", r -> obj("data", db.find("ads", "position", r.s("position"))));
        pub("bashealthexamination/list", r -> obj("list", db.list("examinations")));
        ApiServer.Handler unread = r -> obj("unreadcount", db.where("messages", m -> eq(m, "accountId", r.uid) && eq(m, "status", "0")).size());
        on("basmessage/unreadCount/*", unread);
        on("serinquiry/patientUnreadcount", unread);
        on("serinquiry/doctorUnreadcount", unread);
        on("basmessage/list", r -> pg(mine("messages", "accountId", r), r));
        on("basmessage/read/*", r -> {
            own("messages", r.p(0), "accountId", r, "消息").addProperty("status", "1");
            return ok("已读");
        });
        on("serinquiry/patientAlertMsg", r -> obj("data", mine("messages", "accountId", r).stream()
                .filter(m -> eq(m, "type", "2") && !m.has("alerted")).findFirst().orElse(null)));
        on("serinquiry/patientAlertMsgRead", r -> {
            for (JsonObject m : db.find("messages", "accountId", r.uid)) m.addProperty("alerted", "1");
            return ok("已读");
        });
    }

    // news, comments, follows, their messages

    JsonObject newsView(JsonObject n, String me) {
        JsonObject v = n.deepCopy();
        String id = id(n), author = str(n, "fromUserid");
        Predicate<JsonObject> mine = o -> eq(o, "inforId", id) && eq(o, "userId", me);
        v.add("usAccountEntity", usr(author));
        v.add("recordList", obj("forwardVolume", num(n, "forwards"), "browseVolume", num(n, "browses"),
                "commentVolume", db.find("comments", "inforId", id).stream().mapToInt(c -> db.first("replies", "commentId", id(c)) == null ? 1 : 2).sum(), "zanVolume", db.find("zans", "inforId", id).size(),
                "collectionVolume", db.find("collections", "inforId", id).size()));
        put(v, obj("isZan", db.where("zans", mine).isEmpty() ? "0" : "1", "isCollection", db.where("collections", mine).isEmpty() ? "0" : "1",
                "isAtten", follows(me, author) ? "1" : "0", "isType", author.equals(me) ? "0" : "1", "time", str(n, "gmtCreate"),
                "shareUrl", "/share/news/" + id, "aiTeVoList", map(ids(str(n, "aiTeUserId")), u -> obj("aiTeUserId", u))));
        JsonObject doc = doctorOf(author);
        if (doc != null) v.add("inforDoctor", obj("doctorId", id(doc), "doctorName", str(doc, "name"), "isDel", "0"));
        return v;
    }

    boolean follows(String fan, String who) { return !db.where("follows", f -> eq(f, "fansId", fan) && eq(f, "attenId", who)).isEmpty(); }

    List<JsonObject> live(Predicate<JsonObject> p) { return newest(db.where("news", n -> !eq(n, "isDel", "1") && p.test(n))); }

    JsonObject newsPage(List<JsonObject> l, Req r) { return page(map(l, n -> newsView(n, r.uid)), r); }

    JsonObject news(Req r) {
        JsonObject n = need("news", r.s("inforId"), "资讯");
        if (eq(n, "isDel", "1")) throw fail("该资讯已删除");
        return n;
    }

    private void news() {
        on("cmsinfor/save", r -> saveNews(put(obj("fromUserid", r.uid, "gmtCreate", now(), "isDel", "0", "dataSources", "0"), r.b, "fromUserid", "gmtCreate"), r));
        on("cmsinfor/update", r -> saveNews(put(own("news", r.s("id"), "fromUserid", r, "资讯"), r.b, "fromUserid", "gmtCreate"), r));
        on("cmsinfor/statusUpdate", r -> {
            own("news", r.raw != null ? r.raw : r.s("id"), "fromUserid", r, "资讯").addProperty("isDel", "1");
            return ok("删除成功");
        });
        pub("cmsinfor/list", r -> {
            String key = r.s("searchKey");
            return obj("data", newsPage(live(n -> has(n, "title", key) || has(n, "content", key)), r));
        });
        on("cmsinfor/userlist", r -> {
            String who = r.s("id");
            return obj("data", newsPage(live(n -> eq(n, "fromUserid", who)), r), "userEntity", usr(who),
                    "isType", who.equals(r.uid) ? "0" : "1", "isAtten", follows(r.uid, who) ? "1" : "0");
        });
        on("cmsinfor/attentionCms", r -> obj("data", newsPage(live(n -> follows(r.uid, str(n, "fromUserid"))), r)));
        pub("cmsinfor/info", r -> obj("cmsInforEntity", newsView(browse(news(r), r), r.uid)));
        pub("cmsinfor/infoVideo", r -> {
            JsonObject n = browse(news(r), r);
            List<JsonObject> l = live(x -> eq(x, "informationType", "1") && x != n);
            l.add(0, n);
            return obj("cmsInforEntity", newsPage(l, r));
        });
        on("cmsinfor/zanUpdate", r -> {
            JsonObject n = news(r);
            if (toggle("zans", obj("inforId", id(n), "userId", r.uid))) msg(str(n, "fromUserid"), r.uid, 1, n, "赞了你的资讯");
            return ok("操作成功");
        });
        on("cmsinfor/collUpdate", r -> {
            toggle("collections", obj("inforId", id(news(r)), "userId", r.uid));
            return ok("操作成功");
        });
        on("cmsinfor/forwardInfor", r -> {
            JsonObject n = db.get("news", r.s("inforId")), k = db.get("knowledge", r.s("inforId"));
            if (n == null && k == null) throw fail("资讯不存在");
            if (n == null) n = k;
            n.addProperty("forwards", num(n, "forwards") + 1);
            String text = r.s("comments");
            if (text != null && k == null) {
                JsonObject f = put(new JsonObject(), n, "forwards", "browses", "aiTeUserId");
                db.add("news", put(f, obj("comments", text, "fromUserid", r.uid, "dataSources", "2",
                        "originalId", id(n), "forwardAuthorName", str(usr(str(n, "fromUserid")), "sname"), "gmtCreate", now())));
            }
            if (k == null) msg(str(n, "fromUserid"), r.uid, 3, n, text != null ? text : "转发了你的资讯");
            return ok("转发成功");
        });
        pub("cmsinfor/inforCommentList", r -> pg(comments(r.s("inforId")), r));
        on("cmsinfor/comment", r -> {
            String text = r.s("content");
            JsonObject n = news(r);
            if ("1".equals(r.s("type"))) {
                JsonObject c = need("comments", r.s("commentId"), "评论");
                if (db.first("replies", "commentId", id(c)) != null) throw fail("该评论已回复");
                db.add("replies", obj("commentId", id(c), "replyUserid", r.uid, "content", text, "time", now()));
                msg(str(c, "commentUserid"), r.uid, 2, n, "回复了你：" + text);
            } else {
                db.add("comments", obj("inforId", id(n), "commentUserid", r.uid, "content", text, "time", now()));
                msg(str(n, "fromUserid"), r.uid, 2, n, "评论了你：" + text);
            }
            return ok("评论成功");
        });
        on("cmsinfor/commentDelete", r -> {
            boolean reply = "1".equals(r.s("type"));
            JsonObject c = own(reply ? "replies" : "comments", r.s("id"), reply ? "replyUserid" : "commentUserid", r, "评论");
            db.remove("replies", x -> eq(x, "commentId", id(c)));
            return drop(reply ? "replies" : "comments", c, "删除成功");
        });
        pub("cmsinfor/cmsWikiList", r -> {
            String key = r.s("searchKey");
            List<JsonObject> rel = map(db.where("inquiries", q -> key != null && eq(q, "accountId", r.uid) && has(q, "characterDescribe", key)),
                    q -> obj("id", id(q), "title", str(q, "characterDescribe")));
            return obj("page", page(newest(db.where("wiki", w -> has(w, "title", key) || has(w, "content", key))), r), "relevantRecords", rel);
        });
        on("cmsinfor/collList", r -> obj("page", newsPage(marked("collections", r), r)));
        on("cmsinfor/browseList", r -> obj("page", newsPage(marked("browses", r), r)));
        on("cmsinfor/collBroUpdate", r -> {
            List<String> l = ids(r.s("collId"));
            db.remove("1".equals(r.s("type")) ? "browses" : "collections", o -> eq(o, "userId", r.uid) && l.contains(str(o, "inforId")));
            return ok("操作成功");
        });
        on("cmsinfor/broClear/*", r -> {
            db.remove("browses", o -> eq(o, "userId", r.uid));
            return ok("已清空");
        });
        ApiServer.Handler counts = r -> obj("attenCount", String.valueOf(db.find("follows", "fansId", r.p(0)).size()),
                "orgAttenCount", String.valueOf(db.find("hosFollows", "accountId", r.p(0)).size()));
        on("cmsinfor/userInfor/*", counts);
        on("cmsinfor/attenHosCount/*", counts);
        on("cmsinfor/attention", r -> {
            String who = r.s("attenId");
            if (db.get("accounts", who) == null || who.equals(r.uid)) throw fail("不能关注该用户");
            if (toggle("follows", obj("attenId", who, "fansId", r.uid))) msg(who, r.uid, 4, null, "关注了你");
            return ok("操作成功");
        });
        ApiServer.Handler attens = r -> {
            String status = r.s("status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : mine("follows", "fansId", r)) {
                String who = str(f, "attenId");
                JsonObject doc = doctorOf(who), u = usr(who);
                if (status != null && !status.equals(doc == null ? "0" : "1")) continue;
                if (doc != null) put(u, obj("positionName", str(doc, "positionName"), "hosName", str(doc, "hosName"),
                        "offName", str(doc, "offName"), "sname", str(doc, "name"), "sPhoto", str(doc, "photo")));
                l.add(obj("id", id(f), "attenId", who, "followed", true, "usAccountEntity", u));
            }
            return pg(l, r);
        };
        on("cmsinfor/attentionList", attens);
        on("cmsinfor/attentionListNew", attens);
        on("cmsinfor/cmsMsg/messagelist", r -> {
            String type = r.s("msgType");
            return pg(newest(db.where("cmsMessages", m -> eq(m, "toId", r.uid) && (type == null || eq(m, "msgType", type)))), r);
        });
        on("cmsinfor/cmsMsg/getMsgNum", r -> {
            int[] c = new int[6];
            for (JsonObject m : db.find("cmsMessages", "toId", r.uid)) if (num(m, "status") == 0) c[num(m, "msgType")]++;
            return obj("zanCount", c[1], "commentCount", c[2], "forwordCount", c[3], "followCount", c[4], "atCount", c[5],
                    "totlaNum", c[1] + c[2] + c[3] + c[4] + c[5]);
        });
        on("cmsinfor/cmsMsg/read/*", r -> {
            own("cmsMessages", r.p(0), "toId", r, "消息").addProperty("status", 1);
            return ok("已读");
        });
        on("cmsinfor/cmsMsg/batchRead/*", r -> {
            for (JsonObject m : db.find("cmsMessages", "toId", r.uid)) if (eq(m, "msgType", r.p(0))) m.addProperty("status", 1);
            return ok("已读");
        });
        pub("cmsoperate/list", this::operate);
    }

    private JsonObject saveNews(JsonObject n, Req r) {
        n.addProperty("informationType", str(n, "type"));
        if (id(n) == null) db.add("news", n);
        for (String u : ids(r.s("aiTeUserId"))) msg(u, r.uid, 5, n, "在资讯中@了你");
        return ok("发布成功");
    }

    private JsonObject browse(JsonObject n, Req r) {
        n.addProperty("browses", num(n, "browses") + 1);
        if (r.me == null) return n;
        db.remove("browses", b -> eq(b, "userId", r.uid) && eq(b, "inforId", id(n)));
        db.add("browses", obj("inforId", id(n), "userId", r.uid));
        return n;
    }

    private List<JsonObject> marked(String table, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : mine(table, "userId", r)) {
            JsonObject n = db.get("news", str(m, "inforId"));
            if (n != null && !eq(n, "isDel", "1")) l.add(n);
        }
        return l;
    }

    /** Comments on a post or knowledge package, each with its reply. */
    private List<JsonObject> comments(String onId) {
        return map(newest(db.find("comments", "inforId", onId)), c -> {
            JsonObject v = c.deepCopy(), rep = db.first("replies", "commentId", id(c));
            v.add("usAccountEntity", usr(str(c, "commentUserid")));
            if (rep != null) v.add("replyEntity", put(rep.deepCopy(), obj("usAccountEntity", usr(str(rep, "replyUserid")))));
            return v;
        });
    }

    /** Operation slots: the home feed's recommendations (data: A doctors, B goods, C knowledge) and the slot lists (page). */
    private JsonObject operate(Req r) {
        int loc = r.i("pageLocation", 1), region = r.i("region", 1);
        List<JsonObject> docs = newest(db.find("doctors", "status", "2")), goods = selling(g -> true), slots = new ArrayList<>(),
                know = newest(new ArrayList<>(db.list("knowledge"))), data = new ArrayList<>();
        if (loc == 2 && region == 2) goods.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sales")).reversed());
        if (loc == 2) for (JsonObject g : goods) slots.add(obj("id", id(g), "image", first(str(g, "picture"))));
        if (loc == 3 && region == 2) for (JsonObject doc : docs) slots.add(obj("id", id(doc), "image", str(doc, "photo")));
        if (loc == 3 && region != 2) for (JsonObject k : know)
            slots.add(obj("id", id(k), "image", str(k, "cover"), "informationType", str(k, "informationType")));
        for (int i = 0; i < slots.size(); i++) slots.get(i).addProperty("position", String.valueOf(i));
        for (int i = 0; loc == 1 && i < 10; i++) {
            if (i % 3 == 0 && !docs.isEmpty()) data.add(obj("type", "A", "doctorData", map(docs.subList(0, Math.min(3, docs.size())), doc -> {
                String acc = str(doc, "accountId");
                return obj("id", id(doc), "accountId", acc, "name", str(doc, "name"), "image", str(doc, "photo"), "officeName", str(doc, "offName"),
                        "count", String.valueOf(db.find("follows", "attenId", acc).size()), "isAtten", follows(r.uid, acc) ? 1 : 0);
            })));
            if (i % 3 == 1 && !goods.isEmpty()) {
                JsonObject g = goods.get(i / 3 % goods.size());
                data.add(obj("type", "B", "productData", obj("id", id(g), "name", str(g, "name"), "price", str(g, "price"), "image", first(str(g, "picture")))));
            }
            if (i % 3 == 2 && !know.isEmpty()) data.add(obj("type", "C", "knowData",
                    put(knowView(know.get(i / 3 % know.size()), r.uid), obj("isZan", "0", "recordList", obj()))));
        }
        return obj("data", data, "page", slots);
    }

    // doctors, certification, knowledge

    JsonObject doctorView(JsonObject doc) {
        JsonObject v = doc.deepCopy();
        List<JsonObject> vids = live(n -> eq(n, "fromUserid", str(doc, "accountId")) && eq(n, "informationType", "1"));
        if (!vids.isEmpty()) v.add("cmsInformationEntity", obj("id", str(vids.get(0), "id"), "cover", str(vids.get(0), "cover")));
        v.add("levelNameList", Store.json(Collections.singletonList(str(doc, "positionName"))));
        v.add("hDoctorRecordEntity", obj("appointmentVolume", db.find("registrations", "doctorId", id(doc)).size(),
                "consultationVolume", db.find("sends", "doctorId", str(doc, "accountId")).size(),
                "attentionVolume", db.find("follows", "attenId", str(doc, "accountId")).size()));
        return v;
    }

    List<JsonObject> certified(Predicate<JsonObject> p) { return map(db.where("doctors", doc -> eq(doc, "status", "2") && p.test(doc)), this::doctorView); }

    boolean bought(JsonObject k, String me) {
        return dbl(k, "price") <= 0 || !db.where("knowPurchases", p -> eq(p, "accountId", me) && eq(p, "knowId", id(k)) && eq(p, "status", "1")).isEmpty();
    }

    JsonObject knowView(JsonObject k, String me) {
        JsonObject v = k.deepCopy();
        String buy = bought(k, me) ? "1" : "0";
        for (JsonElement e : v.has("forumInfoEntityList") ? v.getAsJsonArray("forumInfoEntityList") : new JsonArray())
            put(e.getAsJsonObject(), obj("isBuy", buy, "shareForumUrl", "/share/knowledge/" + id(k)));
        v.addProperty("isBuy", buy);
        return v;
    }

    JsonObject knowPage(List<JsonObject> l, Req r) { return pg(map(newest(l), k -> knowView(k, r.uid)), r); }

    private void doctors() {
        pub("login/doctor/register", r -> {
            JsonObject doc = r.s("id") != null ? need("doctors", r.s("id"), "认证资料") : null;
            if (doc == null) {
                String phone = r.s("account");
                if (phone == null || !db.sms.remove(phone, r.s("captchaCode"))) throw fail("验证码错误");
                JsonObject a = r.me != null ? r.me : db.first("accounts", "phone", phone);
                if (a == null) a = db.add("accounts", obj("phone", phone, "type", "0", "sname", r.s("name"), "sPhoto", r.s("photo")));
                doc = db.first("doctors", "accountId", id(a));
                if (eq(doc, "status", "2")) throw fail("该账号已认证");
                if (doc == null) doc = db.add("doctors", obj("accountId", id(a)));
            }
            put(doc, r.b, "accountId", "captchaCode", "captchaId", "adepts").addProperty("status", "1");
            doc.remove("message");
            JsonArray adepts = new JsonArray();
            for (JsonElement e : r.b.has("adepts") ? r.b.getAsJsonArray("adepts") : new JsonArray()) {
                JsonObject a = e.getAsJsonObject(), p = a.has("treatmentPrice") ? a.getAsJsonObject("treatmentPrice") : null;
                if (str(a, "name") == null || str(a, "name").isEmpty()) continue;
                adepts.add(obj("name", str(a, "name"), "describe", str(a, "describe"), "priceMin", str(p, "priceMin"), "priceMax", str(p, "priceMax")));
            }
            doc.add("adeptEntities", adepts);
            return ok("提交成功，请等待审核");
        });
        on("usdoctor/attestation/*", r -> {
            JsonObject doc = db.first("doctors", "accountId", r.p(0));
            return doc == null ? new JsonObject() : obj("status", str(doc, "status"), "message", str(doc, "message"), "doctor", doc);
        });
        pub("usdoctor/list", r -> {
            String key = r.s("searchKey");
            return pg(certified(doc -> has(doc, "name", key) || has(doc, "hosName", key) || has(doc, "offName", key) || has(doc, "adeptEntities", key)), r);
        });
        pub("bashospital/findDoctor", r -> {
            String hos = r.s("hosId"), off = r.s("offId");
            return pg(certified(doc -> (hos == null || eq(doc, "hosId", hos)) && (off == null || eq(doc, "offId", off))), r);
        });
        pub("usdoctor/info/*", r -> obj("info", put(doctorView(need("doctors", r.p(0), "医生")), obj("isAtten", follows(r.uid, str(db.get("doctors", r.p(0)), "accountId")) ? 1 : 0))));
        pub("usdoctor/infor", r -> {
            JsonObject doc = need("doctors", r.s("doctorId"), "医生");
            String type = r.s("type");
            return obj("page", page(live(n -> eq(n, "fromUserid", str(doc, "accountId")) && (type == null || eq(n, "informationType", type))), r));
        });
        pub("usdoctor/konwList", r -> knowPage(db.find("knowledge", "doctorId", r.s("doctorId")), r));
        pub("cmsknow/list", r -> {
            String type = r.s("informationType"), key = r.s("searchKey");
            List<String> c1 = ids(r.s("categoryId")), c2 = ids(r.s("categoryTwoId"));
            return knowPage(db.where("knowledge", k -> (type == null || eq(k, "informationType", type)) && (has(k, "title", key) || has(k, "author", key))
                    && (c1.isEmpty() || c1.contains(str(k, "categoryId"))) && (c2.isEmpty() || c2.contains(str(k, "categoryTwoId")))), r);
        });
        pub("cmsknow/info", r -> obj("data", knowView(need("knowledge", r.s("id"), "知识"), r.uid)));
        pub("cmsknow/relatedKnow", r -> {
            JsonObject k = need("knowledge", r.s("id"), "知识");
            return knowPage(db.where("knowledge", x -> x != k && eq(x, "informationType", str(k, "informationType"))
                    && (str(k, "categoryId") == null || eq(x, "categoryId", str(k, "categoryId")))), r);
        });
        on("cmsknow/payParam", r -> {
            JsonObject k = need("knowledge", r.s("id"), "知识");
            if (bought(k, r.uid)) throw fail("已购买");
            if (db.first("knowPurchases", "key", r.uid + "/" + id(k)) == null) db.add("knowPurchases", obj("key", r.uid + "/" + id(k),
                    "accountId", r.uid, "knowId", id(k), "price", str(k, "price"), "status", "0", "time", now()));
            return payParam("knowledge", id(k), r.s("paymentType"), dbl(k, "price"));
        });
        on("cmsknow/knowList", r -> knowPage(db.where("knowledge", k -> dbl(k, "price") > 0 && bought(k, r.uid)), r));
        pub("cmsknow/knowCommentList", r -> pg(comments(r.s("konwId")), r));
        on("cmsknow/comment", r -> {
            JsonObject k = need("knowledge", r.s("forumInfoId"), "知识");
            if (!bought(k, r.uid)) throw fail("购买后才能评价");
            db.add("comments", obj("inforId", id(k), "commentUserid", r.uid, "content", r.s("content"), "time", now()));
            return ok("已评价");
        });
        pub("pCategory/list", r -> {
            JsonObject out = new JsonObject();
            for (String level : new String[]{"categoryEntity", "categoryTwoEntity", "categoryThreeEntity"})
                out.add(level, Store.json(db.where("categories", c -> eq(c, "level", level) && eq(c, "type", r.s("type")))));
            return obj("data", out);
        });
    }

    // patients, consultations, schedules, registrations

    private void consultations() {
        on("serpatientinfo/list", r -> pg(map(mine("patients", "accountId", r), p -> put(p.deepCopy(), obj("dietName", dic("2", str(p, "diet")),
                "sleepName", dic("1", str(p, "sleep"))))), r));
        on("serpatientinfo/statusUpdate/*", r -> drop("patients", own("patients", r.p(0), "accountId", r, "就诊人"), "删除成功"));
        on("serpatientinfo/saveOrUpdate", r -> save("patients", r, "accountId", "就诊人"));
        pub("symptom/list", r -> obj("data", db.list("bodyParts")));
        pub("symptom/symptomList", r -> {
            List<String> want = ids(r.s("symptomId"));
            return obj("data", page(db.where("diseases", x -> want.isEmpty() || want.stream().anyMatch(s -> x.get("relatSymptomList").toString().contains("\"" + s + "\""))), r));
        });
        pub("symptom/complicationList", r -> {
            List<String> c = ids(str(need("diseases", r.s("keyId"), "疾病"), "complications"));
            return obj("data", db.where("diseases", x -> c.contains(str(x, "keyId")) && has(x, "keyName", r.s("search"))));
        });
        on("serinquiry/save", r -> {
            need("diseases", r.s("diseaseId"), "症状");
            JsonObject q = db.add("inquiries", put(obj("accountId", r.uid, "status", "0", "isDel", "0", "gmtCreate", now()), r.b));
            return obj("id", id(q), "visitId", id(q), "matchNum", matches(q).size());
        });
        on("serdoctor/list", r -> {
            JsonObject q = need("inquiries", r.s("inquiryId"), "问诊"), def = certified(x -> true).stream().findFirst().orElse(null);
            List<JsonObject> m = matches(q);
            return obj("matchNum", m.size(), "matchDoctors", page(m, r), "inquiryEntity", inquiry(q, null),
                    "defaultDoctor", def == null ? null : obj("id", id(def), "name", str(def, "name"), "tag", str(def, "positionName")));
        });
        on("serinquiry/sendInquiry", r -> {
            JsonObject q = own("inquiries", r.s("inquiryId"), "accountId", r, "问诊");
            String doc = r.s("doctorId");
            if (doctorOf(doc) == null) throw fail("医生不存在");
            if (db.where("sends", s -> eq(s, "doctorId", doc) && eq(s, "inquiryId", id(q))).isEmpty()) {
                db.add("sends", obj("doctorId", doc, "inquiryId", id(q)));
                notice(doc, "4", id(q), "你收到一条新的问诊");
            }
            return ok("发送成功");
        });
        ApiServer.Handler inbox = r -> {
            myDoctor(r);
            // status 3 lists the ones this doctor has answered, no status the ones still open.
            boolean answered = "3".equals(r.s("status"));
            return pg(map(mine("sends", "doctorId", r), s -> inquiry(db.get("inquiries", str(s, "inquiryId")), r.uid)).stream()
                    .filter(v -> answered == eq(v, "status", "3")).collect(Collectors.toList()), r);
        };
        on("serinquiry/doctorIndex", inbox);
        on("serinquiry/doctorList", inbox);
        on("serinquiry/patientList", r -> pg(map(mine("inquiries", "accountId", r), q -> inquiry(q, null)), r));
        on("serinquiry/info/*", r -> {
            JsonObject q = need("inquiries", r.p(0), "问诊"), doc = null;
            List<JsonObject> reps = new ArrayList<>();
            for (JsonObject rep : db.find("replies", "inquiryId", id(q))) {
                doc = db.first("doctors", "accountId", str(rep, "doctorAccountId"));
                reps.add(put(rep.deepCopy(), obj("photo", str(doc, "photo"), "name", str(doc, "name"), "positionName", str(doc, "positionName"),
                        "hosName", str(doc, "hosName"), "offName", str(doc, "offName"))));
            }
            return obj("info", inquiry(q, r.uid), "serInquiryReply", reps,
                    "doctor", doc == null ? null : obj("id", id(doc), "registrationFee", str(doc, "registrationFee")));
        });
        on("serinquiry/accept/*", r -> {
            myDoctor(r);
            JsonObject q = need("inquiries", r.p(0), "问诊");
            if (eq(q, "status", "0")) q.addProperty("status", "1");
            notice(str(q, "accountId"), "3", id(q), "医生已接诊你的问诊");
            return "已接诊";
        });
        on("serinquiry/response", r -> {
            myDoctor(r);
            JsonObject q = need("inquiries", r.s("inquiryId"), "问诊");
            db.add("replies", put(obj("inquiryId", id(q), "doctorAccountId", r.uid, "gmtReplyTime", now()), r.b, "inquiryId"));
            put(q, obj("status", "3", "gmtModified", now()));
            notice(str(q, "accountId"), "2", id(q), str(r.me, "sname") + "回复了你的问诊");
            return "回复成功";
        });
        pub("usdoctor/inquiryHistoryMore", r -> {
            JsonObject doc = need("doctors", r.s("doctorId"), "医生");
            return pg(map(newest(db.find("replies", "doctorAccountId", str(doc, "accountId"))), rep ->
                    put(inquiry(db.get("inquiries", str(rep, "inquiryId")), null), obj("inquiryId", str(rep, "inquiryId")))), r);
        });
        on("serschedule/addDiagnose", r -> {
            db.add("schedules", put(obj("doctorId", id(myDoctor(r))), r.b, "doctorId"));
            return ok("添加成功");
        });
        on("serschedule/delete/*/*", r -> {
            // type 0 drops the morning, 1 the afternoon; a day with neither left goes.
            JsonObject s = own("schedules", r.p(0), "doctorId", obj("id", id(myDoctor(r))), "出诊时间");
            String half = "0".equals(r.p(1)) ? "morning" : "afternoon";
            s.remove(half + "Time");
            s.remove(half + "Num");
            return s.has("morningTime") || s.has("afternoonTime") ? ok("删除成功") : drop("schedules", s, "删除成功");
        });
        on("serschedule/diagnoseList", r -> obj("diagnoseList", schedules(id(myDoctor(r)))));
        on("serschedule/diagnoseDates/*", r -> {
            // The next 7 days that have no visiting hours yet.
            String doc = id(myDoctor(r));
            List<String> dates = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                String day = java.time.LocalDate.now().plusDays(i).toString();
                if (db.where("schedules", s -> eq(s, "doctorId", doc) && eq(s, "fullDate", day)).isEmpty()) dates.add(day);
            }
            return obj("dates", dates);
        });
        on("serschedule/diagnoseList/*", r -> obj("diagnoseList", schedules(r.p(0))));
        on("serregistration/registration", r -> register(r, false));
        on("serregistration/temporary", r -> register(r, true));
        on("serregistration/info/*", r -> regView(need("registrations", r.p(0), "挂号")));
        on("serregistration/patientList", r -> {
            String st = r.s("status");
            return pg(map(newest(db.where("registrations", g -> eq(g, "accountId", r.uid) && (st == null || eq(g, "status", st)))), this::regView), r);
        });
        on("serregistration/doctorListRegistration", r -> pg(map(newest(db.find("registrations", "doctorId", id(myDoctor(r)))),
                g -> put(regView(g), obj("timeSlot", eq(g, "timeSlot", "0") ? "上午" : "下午"))), r));
        on("serregistration/cancel/*", r -> {
            own("registrations", r.p(0), "accountId", r, "挂号").addProperty("status", "6");
            return ok("已取消");
        });
        on("pay/aliPayParam/*", r -> regPay(r, "ALIPAY"));
        on("pay/weixinParam/*", r -> regPay(r, "WECHAT"));
    }

    JsonObject regPay(Req r, String type) {
        JsonObject g = own("registrations", r.p(0), "accountId", r, "挂号");
        return payParam("registration", id(g), type, dbl(db.get("doctors", str(g, "doctorId")), "registrationFee"));
    }

    JsonObject own(String table, String id, String owner, JsonObject who, String what) {
        JsonObject o = need(table, id, what);
        if (!eq(o, owner, id(who))) throw fail(what + "不存在");
        return o;
    }

    String dic(String group, String id) {
        return str(db.where("dictionaries", o -> eq(o, "groupId", group) && eq(o, "id", id)).stream().findFirst().orElse(null), "name");
    }

    JsonObject save(String table, Req r, String owner, String what) {
        JsonObject rec = r.s("id") == null ? db.add(table, obj(owner, r.uid)) : own(table, r.s("id"), owner, r, what);
        put(rec, r.b, owner);
        if (eq(rec, "isDefault", "0")) for (JsonObject o : db.find(table, owner, r.uid)) if (o != rec) o.addProperty("isDefault", "1");
        return ok("保存成功");
    }

    /** Certified doctors for a consultation: of the disease's department, or with a speciality it names. */
    List<JsonObject> matches(JsonObject q) {
        JsonObject dis = db.get("diseases", str(q, "diseaseId"));
        List<JsonObject> l = certified(doc -> eq(doc, "offId", str(dis, "offId")) || has(doc, "adeptEntities", str(dis, "keyName")));
        for (JsonObject doc : l)
            doc.addProperty("isSend", db.where("sends", s -> eq(s, "doctorId", str(doc, "accountId")) && eq(s, "inquiryId", id(q))).isEmpty() ? 0 : 1);
        return l;
    }

    JsonObject inquiry(JsonObject q, String me) {
        JsonObject v = q.deepCopy(), p = db.get("patients", str(q, "patientInfoId")), dis = db.get("diseases", str(q, "diseaseId"));
        put(v, obj("name", str(p, "name"), "gender", str(p, "gender"), "age", str(p, "age"), "countReply", db.find("replies", "inquiryId", id(q)).size(),
                "symptomDescribe", str(q, "symptomDescribe") != null ? str(q, "symptomDescribe") : str(dis, "keyName"),
                "symptomEntityList", dis == null ? null : dis.get("relatSymptomList"), "gmtModified", str(q, "gmtModified") != null ? str(q, "gmtModified") : str(q, "gmtCreate")));
        if (me != null) {
            db.where("messages", x -> eq(x, "accountId", me) && eq(x, "inqId", id(q))).forEach(m -> v.addProperty("messageId", id(m)));
            if (!db.where("replies", x -> eq(x, "inquiryId", id(q)) && eq(x, "doctorAccountId", me)).isEmpty()) v.addProperty("status", "3");
        }
        return v;
    }

    List<JsonObject> schedules(String doctorId) {
        List<JsonObject> l = map(db.find("schedules", "doctorId", doctorId), s -> {
            JsonObject v = s.deepCopy();
            String full = str(s, "fullDate") != null ? str(s, "fullDate") : String.valueOf(str(s, "date"));
            put(v, obj("fullDate", full, "date", str(s, "date") != null ? str(s, "date") : full.substring(Math.min(5, full.length()))));
            for (String half : new String[]{"morning", "afternoon"}) {
                if (!s.has(half + "Time") && !s.has(half + "Num")) continue;
                String slot = half.equals("morning") ? "0" : "1";
                v.addProperty(half + "RemainNum", num(s, half + "Num") - db.where("registrations", g -> eq(g, "diagnoseId", id(s))
                        && eq(g, "timeSlot", slot) && !eq(g, "status", "6") && num(g, "isTemporary") == 0).size());
            }
            return v;
        });
        l.sort(Comparator.comparing(o -> str(o, "fullDate")));
        return l;
    }

    JsonObject register(Req r, boolean temporary) {
        JsonObject p = own("patients", r.s("patientId"), "accountId", r, "就诊人");
        JsonObject s = need("schedules", r.s("diagnoseId"), "出诊时间");
        String slot = r.s("timeSlot");
        JsonObject v = schedules(str(s, "doctorId")).stream().filter(x -> eq(x, "id", id(s))).findFirst().get();
        int remain = num(v, ("0".equals(slot) ? "morning" : "afternoon") + "RemainNum");
        if (!temporary && remain <= 0) throw fail("该时段已约满");
        if (temporary && remain > 0) throw fail("该时段尚有号源，请直接挂号");
        JsonObject g = db.add("registrations", obj("accountId", r.uid, "patientId", id(p), "doctorId", str(s, "doctorId"),
                "diagnoseId", id(s), "timeSlot", slot, "visitTime", str(v, "fullDate"), "isTemporary", temporary ? 1 : 0,
                "status", temporary ? "0" : "2", "gmtCreate", now()));
        notice(str(db.get("doctors", str(s, "doctorId")), "accountId"), "5", id(g), (temporary ? "加号申请：" : "新的挂号：") + str(p, "name"));
        return obj("registrationId", id(g));
    }

    JsonObject regView(JsonObject g) {
        JsonObject p = db.get("patients", str(g, "patientId")), doc = db.get("doctors", str(g, "doctorId"));
        return put(g.deepCopy(), obj("name", str(p, "name"), "age", str(p, "age"), "doctorName", str(doc, "name"), "registrationFee", str(doc, "registrationFee")));
    }

    // hospitals and departments

    JsonObject hosView(JsonObject h, String me) {
        return put(h.deepCopy(), obj("isAtten", db.where("hosFollows", f -> eq(f, "accountId", me) && eq(f, "orgId", id(h))).isEmpty() ? 0 : 1,
                "shareUrl", "/share/hospital/" + id(h)));
    }

    private void places() {
        pub("bashospital/list", r -> obj("list", map(db.list("hospitals"), h -> obj("id", id(h), "name", str(h, "name")))));
        pub("bashospital/HospitalList", r -> {
            String name = r.s("name"), off = r.s("offId");
            List<String> st = ids(r.s("serviceTypeId")), lv = ids(r.s("hosLevelId")), ty = ids(r.s("hosTypeId"));
            double lat = dbl(r.b, "lat"), lng = dbl(r.b, "lng"), km = dbl(r.b, "distance");
            return pg(map(db.where("hospitals", h -> has(h, "name", name) && (off == null || ids(str(h, "offIds")).contains(off))
                    && (st.isEmpty() || ids(str(h, "serviceTypeId")).stream().anyMatch(st::contains)) && (lv.isEmpty() || lv.contains(str(h, "hosLevelId")))
                    && (ty.isEmpty() || ty.contains(str(h, "hosTypeId")))
                    && (km <= 0 || lat == 0 || Math.hypot(lat - dbl(h, "lat"), (lng - dbl(h, "lng")) * Math.cos(Math.toRadians(lat))) * 111 <= km)),
                    h -> hosView(h, r.uid)), r);
        });
        pub("bashospital/info", r -> obj("basHospital", hosView(need("hospitals", r.s("id"), "医院"), r.uid)));
        pub("bashospital/deptInfo/*", r -> obj("deptInfo", db.where("departments", o -> ids(str(need("hospitals", r.p(0), "医院"), "offIds")).contains(id(o)))));
        pub("bashospital/queryConditions", r -> {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"serviceType", "level", "type"}) b.add(k, Store.json(db.find("hospitalConditions", "kind", k)));
            return obj("basHospital", b);
        });
        on("bashospital/hosAttention", r -> {
            String h = str(need("hospitals", r.s("orgId"), "医院"), "id"), follow = r.s("status");
            db.remove("hosFollows", f -> eq(f, "accountId", r.uid) && eq(f, "orgId", h));
            if ("1".equals(follow)) db.add("hosFollows", obj("accountId", r.uid, "orgId", h));
            return ok("1".equals(follow) ? "已关注" : "已取消");
        });
        on("cmsinfor/attenHospitalList", r -> pg(map(mine("hosFollows", "accountId", r), f -> hosView(db.get("hospitals", str(f, "orgId")), r.uid)), r));
        pub("basoffice/list", r -> pg(db.list("departments"), r));
    }

    // shops, goods, sitting doctors

    List<JsonObject> selling(Predicate<JsonObject> p) {
        return newest(db.where("goods", g -> eq(g, "examineStatus", "1") && p.test(g) && eq(db.get("shops", str(g, "merchantId")), "status", "1")));
    }

    JsonObject goodsView(JsonObject g) {
        JsonObject v = put(g.deepCopy(), obj("merchantName", str(db.get("shops", str(g, "merchantId")), "name"), "evaluateCount", db.find("reviews", "productId", id(g)).size()));
        for (String level : new String[]{"category", "categoryTwo", "categoryThree"})
            v.addProperty(level + "Name", str(db.where("categories", c -> c.has(level + "Name") && eq(c, level + "Id", str(g, level + "Id")))
                    .stream().findFirst().orElse(null), level + "Name"));
        return v;
    }

    JsonObject shopView(JsonObject s) {
        double total = 0, wait = 0;
        for (JsonObject o : paid(id(s))) {
            total += dbl(o, "payAmount");
            wait += eq(o, "status", "1") ? dbl(o, "payAmount") : 0;
        }
        return put(s.deepCopy(), obj("merchantCode", id(s), "pmerchantAccountEntity", obj("totalAmount", total, "waitSettleAmount", wait, "finishTettleAmount", total - wait),
                "pbankInfoEntity", obj("bankUser", str(s, "bankUser"), "idCard", str(s, "idCard"), "bankType", str(s, "bankType"),
                        "bankAccount", str(s, "bankAccount"), "phone", str(s, "bankPhone")),
                "sales", db.find("goods", "merchantId", id(s)).stream().mapToInt(g -> num(g, "sales")).sum(),
                "evaluateCount", db.find("reviews", "merchantId", id(s)).size()));
    }

    /** The shop's paid orders (the stand-in never pays one; tests may, through data()). */
    List<JsonObject> paid(String shopId) {
        return newest(db.where("orders", o -> eq(o, "merchantId", shopId) && str(o, "payTime") != null && "12345".contains(str(o, "status"))));
    }

    JsonObject myShop(Req r, String id) { return own("shops", id, "accountId", r, "店铺"); }

    JsonObject myGoods(Req r, String id) {
        JsonObject g = need("goods", id, "商品");
        myShop(r, str(g, "merchantId"));
        return g;
    }

    JsonObject sitting(String doctorId, String storeId) {
        JsonObject st = db.first("sitting", "key", doctorId + "/" + storeId);
        if (st == null) throw fail("没有该坐堂记录");
        return st;
    }

    private void shop() {
        on("pstore/save", r -> {
            if (db.first("shops", "accountId", r.uid) != null) throw fail("你已申请过店铺");
            db.add("shops", put(obj("accountId", r.uid, "status", "0", "open", "1", "time", now()), r.b, "accountId", "status"));
            return ok("申请已提交");
        });
        on("pstore/update", r -> {
            put(myShop(r, r.s("id")), r.b, "accountId").addProperty("status", "0");
            return ok("修改已提交");
        });
        on("pstore/applyStatus/*", r -> {
            JsonObject s = db.first("shops", "accountId", r.p(0));
            // the shop home reads its open/closed switch from data.status
            return s == null ? obj("status", "-1") : obj("status", str(s, "status"), "data", put(shopView(s), obj("status", eq(s, "open", "1") ? "1" : "0")));
        });
        pub("pstore/info/*", r -> obj("store", shopView(need("shops", r.p(0), "店铺"))));
        pub("pstore/list", r -> {
            String key = r.s("searchKey"), c1 = r.s("categoryId"), price = r.s("price"), sale = r.s("sale");
            List<String> c2 = ids(r.s("categoryTwoId")), c3 = ids(r.s("categoryThreeId"));
            List<JsonObject> l = selling(g -> has(g, "name", key) && (c1 == null || eq(g, "categoryId", c1))
                    && (c2.isEmpty() || c2.contains(str(g, "categoryTwoId"))) && (c3.isEmpty() || c3.contains(str(g, "categoryThreeId"))));
            if (price != null) l.sort(Comparator.comparingDouble((JsonObject g) -> dbl(g, "price") * ("DESC".equals(price) ? -1 : 1)));
            if (sale != null) l.sort(Comparator.comparingInt((JsonObject g) -> -num(g, "sales")));
            return pg(map(l, this::goodsView), r);
        });
        pub("pstore/storeProduct/*", r -> obj("store", put(shopView(need("shops", r.p(0), "店铺")), obj("productEntityList", selling(g -> eq(g, "merchantId", r.p(0)))))));
        on("pstore/storeProCount/*", r -> {
            int n = db.find("goods", "merchantId", str(myShop(r, r.p(0)), "id")).size();
            if (!eq(db.get("shops", r.p(0)), "status", "1")) return obj("status", false, "message", "店铺审核通过后才能添加商品");
            return obj("status", n < 50, "message", n < 50 ? "还可添加" + (50 - n) + "件商品" : "每个店铺最多50件商品");
        });
        on("pstore/statusUpdate/*", r -> {
            JsonObject s = myShop(r, r.p(0));
            s.addProperty("open", eq(s, "open", "1") ? "0" : "1");
            return ok(eq(s, "open", "1") ? "店铺已营业" : "店铺已打烊");
        });
        on("pstore/settleinfo", r -> pg(paid(str(myShop(r, r.s("merchantId")), "id")), r));
        on("pstore/bankInfo/*", r -> obj("data", shopView(need("shops", str(db.first("shops", "accountId", r.p(0)), "id"), "店铺")).get("pbankInfoEntity")));
        on("login/checkPhone", r -> {
            String phone = db.captchas.get(r.s("captchaId")), last4 = r.s("idCard");
            if (phone == null || !db.sms.remove(phone, r.s("captchaCode"))) throw fail("验证码错误");
            JsonObject s = db.first("shops", "accountId", r.uid);
            if (s != null && last4 != null && !String.valueOf(str(s, "idCard")).endsWith(last4)) throw fail("身份证后四位不正确");
            return ok("验证成功");
        });
        on("pstore/updateBankInfo", r -> {
            JsonObject s = need("shops", str(db.first("shops", "accountId", r.uid), "id"), "店铺");
            put(s, obj("bankAccount", r.s("bankAccount"), "bankPhone", r.s("bankPhone"), "bankType", r.s("bankType"),
                    "bankUser", r.s("bankUser"), "idCard", r.s("idCard")));
            return ok("修改成功");
        });
        on("pproduct/save", r -> {
            if (!eq(myShop(r, r.s("merchantId")), "status", "1")) throw fail("店铺审核通过后才能添加商品");
            db.add("goods", put(obj("examineStatus", "0", "sales", 0, "firstCommodity", "0", "time", now()), r.b, "examineStatus", "sales"));
            return ok("提交成功，等待审核");
        });
        on("pproduct/update", r -> {
            put(myGoods(r, r.s("id")), r.b, "examineStatus", "sales", "merchantId").addProperty("examineStatus", "0");
            return ok("修改成功，等待审核");
        });
        on("pproduct/delete/*", r -> drop("goods", myGoods(r, r.p(0)), "删除成功"));
        on("pproduct/statusUpdate", r -> {
            JsonObject g = myGoods(r, r.s("id"));
            boolean up = "1".equals(r.s("examineStatus"));
            g.addProperty("examineStatus", up ? "1" : "2");
            return ok(up ? "已上架" : "已下架");
        });
        on("pproduct/firstCommodity/*", r -> {
            JsonObject g = myGoods(r, r.p(0));
            for (JsonObject o : db.find("goods", "merchantId", str(g, "merchantId"))) o.addProperty("firstCommodity", o == g ? "1" : "0");
            return ok("已推荐到首页");
        });
        on("pproduct/list", r -> pg(map(newest(db.find("goods", "merchantId", str(myShop(r, r.s("merchantId")), "id"))), this::goodsView), r));
        pub("pproduct/info/*", r -> {
            JsonObject g = need("goods", r.p(0), "商品");
            return obj("product", goodsView(g), "store", shopView(db.get("shops", str(g, "merchantId"))));
        });
        pub("pevaluate/list", r -> pg(newest(db.find("reviews", "productId", r.s("productId"))), r));
        on("usdoctor/invitationDoctor", r -> {
            boolean byDoctor = r.i("type", 0) == 0;
            List<String> stores = ids(r.s("storeId"));
            for (String doc : ids(r.s("doctorId"))) for (String st : stores) {
                JsonObject s = need("shops", st, "店铺");
                if (!byDoctor) myShop(r, st);
                else if (!eq(myDoctor(r), "id", doc) || !eq(s, "status", "1")) throw fail("不能申请该店铺");
                if (db.first("sitting", "key", doc + "/" + st) == null)
                    db.add("sitting", obj("key", doc + "/" + st, "doctorId", doc, "storeId", st, "type", byDoctor ? "0" : "1", "status", 0));
            }
            return ok(byDoctor ? "申请已发送" : "邀请已发送");
        });
        on("usdoctor/sittingList", r -> {
            String shop = str(myShop(r, r.s("storeId")), "id"), type = r.s("type");
            return obj("data", map(db.where("sitting", st -> eq(st, "storeId", shop) && (type == null || eq(st, "type", type))),
                    st -> put(doctorView(db.get("doctors", str(st, "doctorId"))), obj("isBinding", num(st, "status")))));
        });
        on("usdoctor/applySitting", r -> {
            String doc = id(myDoctor(r)), type = r.s("type");
            if ("0".equals(type)) return obj("data", map(db.where("shops", s -> eq(s, "status", "1") && db.first("sitting", "key", doc + "/" + id(s)) == null),
                    s -> obj("storeId", num(s, "id"), "logo", str(s, "logo"), "name", str(s, "name"))));
            return obj("data", map(db.where("sitting", st -> eq(st, "doctorId", doc) && ("2".equals(type) || eq(st, "type", "1"))), st -> {
                JsonObject s = db.get("shops", str(st, "storeId"));
                return obj("storeId", num(st, "storeId"), "logo", str(s, "logo"), "name", str(s, "name"), "status", num(st, "status"));
            }));
        });
        on("usdoctor/handle", r -> {
            JsonObject st = sitting(r.s("doctorId"), r.s("storeId"));
            if ("0".equals(r.s("status"))) st.addProperty("status", 1);
            else db.list("sitting").remove(st);
            return ok("操作成功");
        });
        on("usdoctor/unbundling", r -> {
            return drop("sitting", sitting(r.s("doctorId"), r.s("storeId")), "已解绑");
        });
        pub("pstore/isSittingDoctor", r -> {
            String shop = r.s("storeId");
            JsonObject bound = db.where("sitting", st -> eq(st, "storeId", shop) && num(st, "status") == 2).stream().findFirst().orElse(null);
            JsonObject doc = doctorOf(r.uid), mine = doc == null ? null : db.first("sitting", "key", id(doc) + "/" + shop);
            return obj("data", obj("isSittingDoctor", bound == null ? 1 : 0, "usDoctorEntity", bound == null ? null : doctorView(db.get("doctors", str(bound, "doctorId"))),
                    "isApply", mine != null && num(mine, "status") == 0 ? 0 : 1, "isShow", doc != null && mine == null ? 0 : 1));
        });
    }

    // orders and addresses

    JsonObject myOrder(Req r, String id) { return own("orders", id, "userAccount", r, "订单"); }

    JsonObject orderView(JsonObject o) { return put(o.deepCopy(), obj("pevaluateEntityList", db.find("reviews", "orderId", id(o)))); }

    private void orders() {
        on("porder/create", r -> {
            JsonObject g = need("goods", r.s("productId"), "商品"), a = db.get("addresses", r.s("addressId")), s = db.get("shops", str(g, "merchantId"));
            if (!eq(g, "examineStatus", "1")) throw fail("商品已下架");
            if (!eq(a, "userAccount", r.uid)) throw fail("请选择收获地址");
            if (!eq(s, "open", "1")) throw fail("店铺已打烊");
            int q = Math.max(1, r.i("quantity", 1));
            double total = dbl(g, "price") * q;
            return obj("order", orderView(db.add("orders", obj("userAccount", r.uid, "merchantId", id(s), "merchantName", str(s, "name"),
                    "merchantCode", id(s), "status", "0", "createTime", now(), "gmtModified", now(), "payAmount", total,
                    "receiptUserName", str(a, "name"), "receiptPhone", str(a, "phone"), "receiptProvince", str(a, "provinceName"),
                    "receiptCity", str(a, "cityName"), "receiptArea", str(a, "areaName"), "receiptAddress", str(a, "address"),
                    "porderInfoEntity", obj("productId", id(g), "productName", str(g, "name"), "productPhoto", first(str(g, "picture")),
                            "payAmount", str(g, "price"), "spec", str(g, "spec"), "quantity", String.valueOf(q), "totalAmount", total)))));
        });
        on("porder/list", r -> {
            String tab = r.s("status");
            return pg(map(newest(db.where("orders", o -> eq(o, "userAccount", r.uid) && tab(str(o, "status")).equals(tab))), this::orderView), r);
        });
        on("porder/deliveryList", r -> {
            String shop = str(myShop(r, r.s("merchantId")), "id"), tab = r.s("status");
            return pg(map(newest(db.where("orders", o -> eq(o, "merchantId", shop) && ("1".equals(tab) ? eq(o, "status", "1") : "2345".contains(str(o, "status"))))),
                    this::orderView), r);
        });
        on("porder/info/*", r -> {
            JsonObject o = need("orders", r.p(0), "订单");
            if (!eq(o, "userAccount", r.uid)) myShop(r, str(o, "merchantId"));
            return obj("order", orderView(o));
        });
        on("porder/cancel/*", r -> {
            JsonObject o = myOrder(r, r.p(0));
            if (!eq(o, "status", "0")) throw fail("只能取消未付款的订单");
            o.addProperty("status", "6");
            return ok("订单已取消");
        });
        on("porder/delete/*", r -> {
            JsonObject o = myOrder(r, r.p(0));
            if ("13".contains(str(o, "status"))) throw fail("该订单不能删除");
            return drop("orders", o, "删除成功");
        });
        on("porder/deliver/*", r -> {
            JsonObject o = need("orders", r.p(0), "订单");
            myShop(r, str(o, "merchantId"));
            if (!eq(o, "status", "1")) throw fail("该订单不能发货");
            put(o, obj("status", "2", "deliveryTime", now()));
            return ok("已发货");
        });
        on("prefund/orderRefund", r -> {
            JsonObject o = myOrder(r, r.s("orderId"));
            if (!"12".contains(str(o, "status"))) throw fail("该订单不能退款");
            put(o, obj("status", "3", "pRefundEntity", obj("createTime", now(), "backReason", r.s("remark"), "backMoney", str(o, "payAmount"))));
            return ok("退款申请已提交");
        });
        on("pevaluate/comment", r -> {
            JsonObject o = myOrder(r, r.s("orderId"));
            String text = r.s("evaluateContent");
            if (!"25".contains(str(o, "status"))) throw fail("该订单不能评价");
            db.add("reviews", obj("orderId", id(o), "productId", str(o.getAsJsonObject("porderInfoEntity"), "productId"), "merchantId", str(o, "merchantId"),
                    "userId", r.uid, "userName", str(r.me, "sname"), "userPhoto", str(r.me, "sPhoto"), "evaluateContent", text, "time", now(), "gmtModified", now()));
            o.addProperty("status", "5");
            return ok("评价成功");
        });
        on("porder/aliPayParam/*", r -> orderPay(r, "ALIPAY"));
        on("porder/weixinParam/*", r -> orderPay(r, "WECHAT"));
        // An Address shows the region names under province/city/area and their ids in areaIds.
        on("preceive/list", r -> pg(map(mine("addresses", "userAccount", r), a -> put(a.deepCopy(), obj("province", str(a, "provinceName"),
                "city", str(a, "cityName"), "area", str(a, "areaName"), "areaIds", str(a, "province") + "," + str(a, "city") + "," + str(a, "area")))), r));
        on("preceive/saveOrUpdate", r -> save("addresses", r, "userAccount", "地址"));
        on("preceive/statusUpdate/*", r -> drop("addresses", own("addresses", r.p(0), "userAccount", r, "地址"), "删除成功"));
    }

    JsonObject orderPay(Req r, String type) {
        JsonObject o = myOrder(r, r.p(0));
        if (!eq(o, "status", "0")) throw fail("订单不是待付款状态");
        o.addProperty("paymentType", type);
        return payParam("order", id(o), type, dbl(o, "payAmount"));
    }

    /** The buyer's order tab of a status: 0 unpaid, 1 paid to refunded, 2 reviewed. */
    static String tab(String status) { return "0".equals(status) ? "0" : "5".equals(status) ? "2" : "6".equals(status) ? "-" : "1"; }

    // admin side (reviews and content)

    Object admin(String action, JsonObject b) {
        boolean pass = !"false".equals(str(b, "pass"));
        switch (action) {
            case "doctor":
                JsonObject doc = db.first("doctors", "accountId", str(b, "accountId"));
                if (doc == null) throw fail("没有该医生的认证申请");
                put(doc, obj("status", pass ? "2" : "3", "message", str(b, "message")));
                if (pass) put(db.get("accounts", str(doc, "accountId")), obj("type", "1", "sname", str(doc, "name"), "sPhoto", str(doc, "photo")));
                return doc;
            case "shop":
                return put(need("shops", id(b), "店铺"), obj("status", pass ? "1" : "2", "remark", str(b, "remark")));
            case "goods":
                return put(need("goods", id(b), "商品"), obj("examineStatus", pass ? "1" : "3", "remark", str(b, "remark")));
            case "sitting":
                JsonObject st = sitting(str(b, "doctorId"), str(b, "storeId"));
                st.addProperty("status", 2);
                return st;
            case "knowledge":
                JsonObject by = db.get("doctors", str(b, "doctorId"));
                if (by != null) put(b, obj("author", str(by, "name"), "photo", str(by, "photo")));
                int i = 0;
                for (JsonElement e : b.has("forumInfoEntityList") ? b.getAsJsonArray("forumInfoEntityList") : new JsonArray())
                    put(e.getAsJsonObject(), obj("forumId", db.nextId(), "sort", String.valueOf(++i), "inforTime", now()));
                return db.add("knowledge", b);
            case "wiki":
                return db.add("wiki", b);
            default:
                throw new ApiServer.Fail(404, "无此操作: " + action);
        }
    }
}
