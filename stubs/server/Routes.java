// Stands in for the app's REST server: the endpoints of SyncServerService that the app calls, each
// computed from the Store. Field names are those of the app's entity classes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Store.dbl;
import static server.Store.num;
import static server.Store.obj;
import static server.Store.str;

class Routes {
    private final ApiServer srv;
    private final Store d;
    private final Random random = new Random();

    Routes(ApiServer srv) {
        this.srv = srv;
        this.d = srv.db;
        accounts();
        news();
        doctors();
        hospitals();
        knowledge();
        shop();
        orders();
    }

    private void pub(String path, ApiServer.H h) {
        srv.on(path, true, h);
    }

    private void on(String path, ApiServer.H h) {
        srv.on(path, false, h);
    }

    // ---------------------------------------------------------------- shared helpers

    static JsonObject ok(String msg) {
        return obj("msg", msg);
    }

    static ApiServer.Fail fail(String msg) {
        return new ApiServer.Fail(1, msg);
    }

    /** One page of records, newest first: current, pages, total, size, records. */
    static JsonObject page(List<JsonObject> all, ApiServer.Req r) {
        String c = r.s("current", "page", "pageNum", "currentPage"), z = r.s("size", "pageSize", "limit");
        int cur = c == null ? 1 : Math.max(1, (int) Double.parseDouble(c)), size = z == null ? 10 : Math.max(1, (int) Double.parseDouble(z));
        List<JsonObject> recs = all.stream().skip((long) (cur - 1) * size).limit(size).collect(Collectors.toList());
        return obj("current", cur, "size", size, "total", all.size(), "pages", (all.size() + size - 1) / size, "records", recs);
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, "id"))).reversed());
        return l;
    }

    static boolean has(JsonObject o, String key, String text) {
        return text == null || (str(o, key) != null && str(o, key).contains(text));
    }

    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) for (String x : s.replaceAll("[\\[\\]\" ]", "").split(",")) if (!x.isEmpty()) l.add(x);
        return l;
    }

    /** Copies the form's fields into a record, except the id and the given server-kept keys. */
    static JsonObject put(JsonObject rec, JsonObject form, String... keep) {
        for (String k : form.keySet())
            if (!k.equals("id") && !java.util.Arrays.asList(keep).contains(k)) rec.add(k, form.get(k).deepCopy());
        return rec;
    }

    JsonObject need(String table, String id, String what) {
        JsonObject o = d.get(table, id);
        if (o == null) throw fail(what + "不存在");
        return o;
    }

    /** The account as the app's UsrAccEntity. */
    JsonObject usr(String accId) {
        JsonObject a = d.get("accounts", accId);
        if (a == null) return obj("id", accId);
        JsonObject doc = doctorOf(accId);
        return obj("id", accId, "type", str(a, "type"), "sname", str(a, "sname"), "sPhoto", str(a, "sPhoto"),
                "sid", doc == null ? null : str(doc, "id"));
    }

    JsonObject doctorOf(String accId) {
        JsonObject doc = d.first("doctors", "accountId", accId);
        return doc != null && "2".equals(str(doc, "status")) ? doc : null;
    }

    JsonObject myDoctor(ApiServer.Req r) {
        JsonObject doc = doctorOf(r.meId());
        if (doc == null) throw fail("请先通过医生认证");
        return doc;
    }

    String dic(String group, String id) {
        for (JsonObject o : d.find("dictionaries", "groupId", group)) if (str(o, "id").equals(id)) return str(o, "name");
        return null;
    }

    void msg(String toId, String fromId, int type, JsonObject news, String content) {
        if (toId == null || toId.equals(fromId)) return;
        JsonObject a = d.get("accounts", fromId);
        d.add("cmsMessages", obj("toId", toId, "userId", fromId, "msgType", type, "userName", str(a, "sname"),
                "inforType", news == null ? "99" : str(news, "informationType"), "inforId", news == null ? null : str(news, "id"),
                "content", content, "showTime", Store.now(), "status", 0));
    }

    void notice(String toId, String type, String inqId, String content) {
        d.add("messages", obj("accountId", toId, "type", type, "inqId", inqId, "status", "0", "content", content, "gmtCreate", Store.now()));
    }

    JsonObject payParam(String kind, String id, String type, double amount) {
        JsonObject p = d.add("payments", obj("kind", kind, "targetId", id, "paymentType", type, "amount", amount, "status", "0"));
        String no = "P" + str(p, "id");
        if ("WECHAT".equals(type))
            return obj("payParam", obj("appId", "wx-standin", "partnerId", "standin", "prepayId", no, "nonceStr", Integer.toHexString(random.nextInt()),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", "unsigned"));
        return obj("payParam", "app_id=standin&out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + kind);
    }

    // ---------------------------------------------------------------- accounts, login, files

    private void accounts() {
        ApiServer.H code = r -> {
            String phone = r.s("phone", "account", "mobile", "mobileNo", "phoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            String c = String.format("%06d", random.nextInt(1000000)), id = d.nextId();
            d.sms.put(phone, c);
            d.captchas.put(id, phone);
            System.out.println("[server] SMS to " + phone + ": 验证码 " + c);
            return obj("captchaId", id);
        };
        pub("login/verification", code);
        on("login/verificationBankInfo", code);
        pub("login/patient", r -> {
            String phone = r.s("phone", "account", "mobile", "username", "userName");
            String c = r.s("captchaCode", "code", "verificationCode", "smsCode", "password");
            if (phone == null || c == null || !c.equals(d.sms.get(phone))) throw fail("验证码错误");
            d.sms.remove(phone);
            JsonObject a = d.first("accounts", "phone", phone);
            if (a == null) a = d.add("accounts", obj("phone", phone, "type", "0", "sname", "用户" + phone.substring(7), "sPhoto", ""));
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            d.tokens.put(token, str(a, "id"));
            JsonObject doc = d.first("doctors", "accountId", str(a, "id"));
            return obj("token", token, "accountId", str(a, "id"), "id", str(a, "id"), "type", str(a, "type"), "phone", phone,
                    "name", str(a, "sname"), "photo", str(a, "sPhoto"), "doctorId", doc == null ? null : str(doc, "id"),
                    "status", doc == null ? null : str(doc, "status"));
        });
        pub("upload", r -> obj("urls", r.urls));
        on("usaccount/nickname", r -> {
            String n = r.s("nickname", "nickName", "name", "sname");
            if (n == null) throw fail("请输入昵称");
            r.me().addProperty("sname", n);
            return n;
        });
        on("patient/phone", r -> {
            r.me().addProperty("sPhoto", r.s("photo", "url", "avatar"));
            return obj("photo", str(r.me, "sPhoto"));
        });
        on("patient/photo", r -> obj("photo", str(r.me(), "sPhoto")));
        on("chat/info/*", r -> {
            JsonObject u = usr(r.p(0));
            return obj("info", obj("id", r.p(0), "name", str(u, "sname"), "photo", str(u, "sPhoto")));
        });
        on("chat/token", r -> obj("token", "rc-" + r.meId()));
        on("feedback/myFeedBack", r -> {
            if (r.s("content") == null) throw fail("请输入意见反馈内容");
            d.add("feedback", put(obj("accountId", r.meId(), "time", Store.now()), r.b));
            return ok("反馈成功");
        });
        pub("basdictionary/list/*", r -> obj("dictionaries", d.find("dictionaries", "groupId", r.p(0))));
        pub("basad/list", r -> {
            String pos = r.s("position", "type", "location", "adPosition", "pageLocation");
            return obj("data", d.where("ads", a -> pos == null || pos.equals(str(a, "position"))));
        });
        pub("bashealthexamination/list", r -> obj("list", d.list("examinations")));
        on("basmessage/unreadCount/*", r -> obj("unreadcount", unread(r)));
        on("serinquiry/patientUnreadcount", r -> obj("unreadcount", unread(r)));
        on("serinquiry/doctorUnreadcount", r -> obj("unreadcount", unread(r)));
        on("basmessage/list", r -> obj("page", page(newest(d.find("messages", "accountId", r.meId())), r)));
        on("basmessage/read/*", r -> {
            JsonObject m = need("messages", r.p(0), "消息");
            m.addProperty("status", "1");
            return ok("已读");
        });
        on("serinquiry/patientAlertMsg", r -> {
            List<JsonObject> l = newest(d.where("messages", m -> r.meId().equals(str(m, "accountId"))
                    && "2".equals(str(m, "type")) && str(m, "alerted") == null));
            return obj("data", l.isEmpty() ? null : l.get(0));
        });
        on("serinquiry/patientAlertMsgRead", r -> {
            for (JsonObject m : d.find("messages", "accountId", r.meId())) m.addProperty("alerted", "1");
            return ok("已读");
        });
    }

    private long unread(ApiServer.Req r) {
        return d.where("messages", m -> r.meId().equals(str(m, "accountId")) && "0".equals(str(m, "status"))).size();
    }

    // ---------------------------------------------------------------- news, comments, follows, messages

    JsonObject newsView(JsonObject n, String me) {
        JsonObject v = n.deepCopy();
        String id = str(n, "id"), author = str(n, "fromUserid");
        Predicate<JsonObject> mine = o -> id.equals(str(o, "inforId")) && me != null && me.equals(str(o, "userId"));
        v.add("usAccountEntity", usr(author));
        v.add("recordList", obj("id", id, "informationId", id, "forwardVolume", num(n, "forwards"),
                "commentVolume", d.where("comments", c -> id.equals(str(c, "inforId"))).size(),
                "browseVolume", num(n, "browses"), "zanVolume", d.find("zans", "inforId", id).size(),
                "collectionVolume", d.find("collections", "inforId", id).size()));
        v.addProperty("isZan", d.where("zans", mine).isEmpty() ? "0" : "1");
        v.addProperty("isCollection", d.where("collections", mine).isEmpty() ? "0" : "1");
        v.addProperty("isAtten", follows(me, author) ? "1" : "0");
        v.addProperty("isType", author.equals(me) ? "0" : "1");
        v.addProperty("time", str(n, "inforTime"));
        v.addProperty("shareUrl", "/share/news/" + id);
        JsonObject doc = doctorOf(author);
        if (doc != null) v.add("inforDoctor", obj("doctorId", str(doc, "id"), "doctorName", str(doc, "name"), "isDel", "0"));
        List<JsonObject> at = new ArrayList<>();
        for (String u : ids(str(n, "aiTeUserId"))) at.add(obj("aiTeUserId", u, "aiTeUserName", str(usr(u), "sname")));
        v.add("aiTeVoList", Store.json(at));
        return v;
    }

    boolean follows(String fan, String who) {
        return fan != null && !d.where("follows", f -> fan.equals(str(f, "fansId")) && who.equals(str(f, "attenId"))).isEmpty();
    }

    List<JsonObject> live(Predicate<JsonObject> p) {
        return newest(d.where("news", n -> !"1".equals(str(n, "isDel")) && p.test(n)));
    }

    JsonObject newsPage(List<JsonObject> l, ApiServer.Req r) {
        JsonObject pg = page(l, r);
        JsonArray recs = new JsonArray();
        for (JsonElement e : pg.getAsJsonArray("records")) recs.add(newsView(e.getAsJsonObject(), r.meId()));
        pg.add("records", recs);
        return pg;
    }

    JsonObject toggle(String table, JsonObject key) {
        List<JsonObject> l = d.where(table, o -> key.entrySet().stream().allMatch(e -> e.getValue().getAsString().equals(str(o, e.getKey()))));
        if (!l.isEmpty()) {
            d.list(table).removeAll(l);
            return null;
        }
        key.addProperty("time", Store.now());
        return d.add(table, key);
    }

    private void news() {
        on("cmsinfor/save", r -> saveNews(put(obj("fromUserid", r.meId(), "inforTime", Store.now(), "gmtCreate", Store.now(),
                "isDel", "0", "dataSources", "0"), r.b, "fromUserid"), r));
        on("cmsinfor/update", r -> {
            JsonObject n = need("news", r.s("id"), "资讯");
            if (!r.meId().equals(str(n, "fromUserid"))) throw fail("只能编辑自己的资讯");
            n.addProperty("gmtModified", Store.now());
            return saveNews(put(n, r.b, "fromUserid"), r);
        });
        on("cmsinfor/statusUpdate", r -> {
            JsonObject n = need("news", r.raw != null ? r.raw : r.s("id"), "资讯");
            if (!r.meId().equals(str(n, "fromUserid"))) throw fail("只能删除自己的资讯");
            n.addProperty("isDel", "1");
            return ok("删除成功");
        });
        pub("cmsinfor/list", r -> {
            String key = r.s("searchKey");
            return obj("data", newsPage(live(n -> has(n, "title", key) || has(n, "content", key)), r));
        });
        on("cmsinfor/userlist", r -> {
            String who = r.s("userId", "id", "accountId", "usrId");
            JsonObject u = usr(who);
            return obj("data", newsPage(live(n -> who.equals(str(n, "fromUserid"))), r), "userEntity", u,
                    "isType", who.equals(r.meId()) ? "0" : "1", "isAtten", follows(r.meId(), who) ? "1" : "0");
        });
        on("cmsinfor/attentionCms", r -> obj("data", newsPage(live(n -> follows(r.meId(), str(n, "fromUserid"))), r)));
        pub("cmsinfor/info", r -> {
            JsonObject n = need("news", r.s("inforId", "newsId", "id"), "资讯");
            if ("1".equals(str(n, "isDel"))) throw fail("该资讯已删除");
            browse(n, r);
            return obj("cmsInforEntity", newsView(n, r.meId()));
        });
        pub("cmsinfor/infoVideo", r -> {
            JsonObject n = need("news", r.s("inforId", "newsId", "id"), "资讯");
            browse(n, r);
            List<JsonObject> l = live(x -> "1".equals(str(x, "informationType")) && x != n);
            l.add(0, n);
            return obj("cmsInforEntity", newsPage(l, r));
        });
        on("cmsinfor/zanUpdate", r -> {
            JsonObject n = need("news", r.s("inforId", "newsId", "id"), "资讯");
            if (toggle("zans", obj("inforId", str(n, "id"), "userId", r.meId())) != null)
                msg(str(n, "fromUserid"), r.meId(), 1, n, "赞了你的资讯");
            return ok("操作成功");
        });
        on("cmsinfor/collUpdate", r -> {
            JsonObject n = need("news", r.s("inforId", "newsId", "id"), "资讯");
            toggle("collections", obj("inforId", str(n, "id"), "userId", r.meId()));
            return ok("操作成功");
        });
        on("cmsinfor/forwardInfor", r -> {
            JsonObject n = d.get("news", r.s("inforId", "newsId", "id"));
            if (n == null) {
                JsonObject k = d.get("knowledge", r.s("inforId", "newsId", "id"));
                if (k == null) throw fail("资讯不存在");
                k.addProperty("forwards", num(k, "forwards") + 1);
                return ok("转发成功");
            }
            n.addProperty("forwards", num(n, "forwards") + 1);
            String comment = r.s("comments", "comment", "content");
            if (comment != null) {
                JsonObject orig = n.deepCopy();
                for (String k : new String[]{"id", "forwards", "browses", "aiTeUserId"}) orig.remove(k);
                orig.addProperty("title", comment);
                orig.addProperty("content", str(n, "title"));
                d.add("news", put(orig, obj("fromUserid", r.meId(), "dataSources", "2", "originalId", str(n, "id"),
                        "forwardAuthorName", str(usr(str(n, "fromUserid")), "sname"), "inforTime", Store.now(), "isDel", "0")));
            }
            msg(str(n, "fromUserid"), r.meId(), 3, n, comment != null ? comment : "转发了你的资讯");
            return ok("转发成功");
        });
        pub("cmsinfor/inforCommentList", r -> obj("page", comments(r.s("inforId", "newsId", "id"), r)));
        on("cmsinfor/comment", r -> {
            String content = r.s("content", "comment", "comments");
            if (content == null) throw fail("请输入评论内容");
            JsonObject n = need("news", r.s("inforId", "newsId"), "资讯");
            if ("1".equals(r.s("type", "commentType"))) {
                JsonObject c = need("comments", r.s("commentId", "parentId", "id"), "评论");
                if (!d.find("replies", "commentId", str(c, "id")).isEmpty()) throw fail("该评论已回复");
                d.add("replies", obj("commentId", str(c, "id"), "replyUserid", r.meId(), "content", content, "time", Store.now()));
                msg(str(c, "commentUserid"), r.meId(), 2, n, "回复了你：" + content);
            } else {
                d.add("comments", obj("inforId", str(n, "id"), "commentUserid", r.meId(), "content", content, "time", Store.now()));
                msg(str(n, "fromUserid"), r.meId(), 2, n, "评论了你：" + content);
            }
            return ok("评论成功");
        });
        on("cmsinfor/commentDelete", r -> {
            String id = r.s("id", "commentId");
            boolean reply = "1".equals(r.s("type", "delType"));
            JsonObject c = need(reply ? "replies" : "comments", id, "评论");
            if (!r.meId().equals(str(c, reply ? "replyUserid" : "commentUserid"))) throw fail("只能删除自己的评论");
            d.list(reply ? "replies" : "comments").remove(c);
            if (!reply) d.remove("replies", x -> id.equals(str(x, "commentId")));
            return ok("删除成功");
        });
        pub("cmsinfor/cmsWikiList", r -> {
            String key = r.s("searchKey");
            List<JsonObject> rel = new ArrayList<>();
            if (r.me != null && key != null) for (JsonObject q : newest(d.find("inquiries", "accountId", r.meId())))
                if (has(q, "characterDescribe", key) || has(q, "symptomDescribe", key))
                    rel.add(obj("id", str(q, "id"), "title", str(q, "characterDescribe")));
            return obj("page", page(newest(d.where("wiki", w -> has(w, "title", key) || has(w, "content", key))), r), "relevantRecords", rel);
        });
        on("cmsinfor/collList", r -> obj("page", newsPage(marked("collections", r), r)));
        on("cmsinfor/browseList", r -> obj("page", newsPage(marked("browses", r), r)));
        on("cmsinfor/collBroUpdate", r -> {
            List<String> l = ids(r.s("ids", "inforIds", "collId", "inforId", "id"));
            d.remove("1".equals(r.s("type", "delType")) ? "browses" : "collections",
                    o -> r.meId().equals(str(o, "userId")) && l.contains(str(o, "inforId")));
            return ok("操作成功");
        });
        on("cmsinfor/broClear/*", r -> {
            d.remove("browses", o -> r.meId().equals(str(o, "userId")));
            return ok("已清空");
        });
        ApiServer.H counts = r -> obj("attenCount", String.valueOf(d.find("follows", "fansId", r.p(0)).size()),
                "orgAttenCount", String.valueOf(d.find("hosFollows", "accountId", r.p(0)).size()));
        on("cmsinfor/userInfor/*", counts);
        on("cmsinfor/attenHosCount/*", counts);
        on("cmsinfor/attention", r -> {
            String who = r.s("attenId");
            if (who == null || who.equals(r.meId())) throw fail("不能关注自己");
            if (d.get("accounts", who) == null) throw fail("用户不存在");
            if (toggle("follows", obj("attenId", who, "fansId", r.meId())) != null) msg(who, r.meId(), 4, null, "关注了你");
            return ok("操作成功");
        });
        ApiServer.H attens = r -> {
            String status = r.s("status", "type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : newest(d.find("follows", "fansId", r.meId()))) {
                String who = str(f, "attenId");
                JsonObject doc = doctorOf(who), u = usr(who);
                if (status != null && !status.equals(doc == null ? "0" : "1")) continue;
                if (doc != null) put(u, obj("positionName", str(doc, "positionName"), "hosName", str(doc, "hosName"),
                        "offName", str(doc, "offName"), "sname", str(doc, "name"), "sPhoto", str(doc, "photo")));
                l.add(obj("id", str(f, "id"), "attenId", who, "followed", true, "usAccountEntity", u));
            }
            return obj("page", page(l, r));
        };
        on("cmsinfor/attentionList", attens);
        on("cmsinfor/attentionListNew", attens);
        on("cmsinfor/cmsMsg/messagelist", r -> {
            String type = r.s("msgType", "type");
            return obj("page", page(newest(d.where("cmsMessages", m -> r.meId().equals(str(m, "toId"))
                    && (type == null || type.equals(str(m, "msgType"))))), r));
        });
        on("cmsinfor/cmsMsg/getMsgNum", r -> {
            int[] c = new int[6];
            for (JsonObject m : d.find("cmsMessages", "toId", r.meId())) if (num(m, "status") == 0) c[num(m, "msgType")]++;
            return obj("zanCount", c[1], "commentCount", c[2], "forwordCount", c[3], "followCount", c[4], "atCount", c[5],
                    "totlaNum", c[1] + c[2] + c[3] + c[4] + c[5]);
        });
        on("cmsinfor/cmsMsg/read/*", r -> {
            need("cmsMessages", r.p(0), "消息").addProperty("status", 1);
            return ok("已读");
        });
        on("cmsinfor/cmsMsg/batchRead/*", r -> {
            for (JsonObject m : d.find("cmsMessages", "toId", r.meId()))
                if (r.p(0).equals(str(m, "msgType"))) m.addProperty("status", 1);
            return ok("已读");
        });
        pub("cmsoperate/list", this::operate);
    }

    private JsonObject saveNews(JsonObject n, ApiServer.Req r) {
        if (r.s("title") == null) throw fail("标题内容不能为空");
        if (str(n, "id") == null) d.add("news", n);
        for (String u : ids(str(n, "aiTeUserId"))) msg(u, r.meId(), 5, n, "在资讯中@了你");
        return ok("发布成功");
    }

    private void browse(JsonObject n, ApiServer.Req r) {
        n.addProperty("browses", num(n, "browses") + 1);
        if (r.me == null) return;
        d.remove("browses", b -> r.meId().equals(str(b, "userId")) && str(n, "id").equals(str(b, "inforId")));
        d.add("browses", obj("inforId", str(n, "id"), "userId", r.meId(), "time", Store.now()));
    }

    private List<JsonObject> marked(String table, ApiServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : newest(d.find(table, "userId", r.meId()))) {
            JsonObject n = d.get("news", str(m, "inforId"));
            if (n != null && !"1".equals(str(n, "isDel"))) l.add(n);
        }
        return l;
    }

    private JsonObject comments(String onId, ApiServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : newest(d.where("comments", c -> onId != null && onId.equals(str(c, "inforId"))))) {
            JsonObject v = c.deepCopy();
            v.add("usAccountEntity", usr(str(c, "commentUserid")));
            JsonObject rep = d.first("replies", "commentId", str(c, "id"));
            if (rep != null) {
                rep = rep.deepCopy();
                rep.add("usAccountEntity", usr(str(rep, "replyUserid")));
                v.add("replyEntity", rep);
            }
            l.add(v);
        }
        return page(l, r);
    }

    /** Operation slots: the home feed's recommendations (data) and the slot lists of shop/knowledge (page). */
    private JsonObject operate(ApiServer.Req r) {
        int loc = r.i("pageLocation", 1), region = r.i("region", 1);
        List<JsonObject> docs = newest(d.find("doctors", "status", "2")), goods = selling(g -> true),
                know = newest(new ArrayList<>(d.list("knowledge"))), slots = new ArrayList<>();
        goods.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sales")).reversed());
        if (loc == 2) for (JsonObject g : region == 2 ? goods : newest(new ArrayList<>(goods)))
            slots.add(obj("id", str(g, "id"), "image", ids(str(g, "picture")).stream().findFirst().orElse(null)));
        if (loc == 3 && region == 2) for (JsonObject doc : docs) slots.add(obj("id", str(doc, "id"), "image", str(doc, "photo")));
        if (loc == 3 && region != 2) for (JsonObject k : know)
            slots.add(obj("id", str(k, "id"), "image", str(k, "cover"), "informationType", str(k, "informationType")));
        for (int i = 0; i < slots.size(); i++) slots.get(i).addProperty("position", String.valueOf(i + 1));
        List<JsonObject> data = new ArrayList<>();
        for (int i = 0; loc == 1 && i < 10; i++) {
            if (i % 3 == 0 && !docs.isEmpty()) {
                List<JsonObject> dd = new ArrayList<>();
                for (JsonObject doc : docs.subList(0, Math.min(3, docs.size()))) {
                    String acc = str(doc, "accountId");
                    dd.add(obj("id", str(doc, "id"), "accountId", acc, "name", str(doc, "name"), "image", str(doc, "photo"),
                            "officeName", str(doc, "offName"), "count", String.valueOf(d.find("follows", "attenId", acc).size()),
                            "isAtten", follows(r.meId(), acc) ? 1 : 0));
                }
                data.add(obj("type", "A", "doctorData", dd));
            } else if (i % 3 == 1 && !goods.isEmpty()) {
                JsonObject g = goods.get(i / 3 % goods.size());
                data.add(obj("type", "B", "productData", obj("id", str(g, "id"), "name", str(g, "name"), "price", str(g, "price"),
                        "image", ids(str(g, "picture")).stream().findFirst().orElse(null))));
            } else if (i % 3 == 2 && !know.isEmpty()) {
                data.add(obj("type", "C", "knowData", knowView(know.get(i / 3 % know.size()), r.meId())));
            }
        }
        return obj("data", data, "page", slots);
    }

    // ---------------------------------------------------------------- doctors, certification, consultations

    JsonObject doctorView(JsonObject doc) {
        JsonObject v = doc.deepCopy();
        List<JsonObject> vids = live(n -> str(doc, "accountId").equals(str(n, "fromUserid")) && "1".equals(str(n, "informationType")));
        if (!vids.isEmpty()) v.add("cmsInformationEntity", obj("id", str(vids.get(0), "id"), "cover", str(vids.get(0), "cover")));
        v.add("serList", v.get("adeptEntities"));
        return v;
    }

    List<JsonObject> certified(Predicate<JsonObject> p) {
        return d.where("doctors", doc -> "2".equals(str(doc, "status")) && p.test(doc)).stream().map(this::doctorView).collect(Collectors.toList());
    }

    JsonObject infoBean(JsonObject doc) {
        JsonObject v = doc.deepCopy();
        String acc = str(doc, "accountId");
        v.add("hDoctorRecordEntity", obj("appointmentVolume", d.find("registrations", "doctorId", str(doc, "id")).size(),
                "consultationVolume", d.find("sends", "doctorId", acc).size(), "attentionVolume", d.find("follows", "attenId", acc).size()));
        return v;
    }

    private void doctors() {
        pub("login/doctor/register", r -> {
            JsonObject doc = r.s("id") != null ? need("doctors", r.s("id"), "认证资料") : null;
            String acc;
            if (doc == null) {
                String phone = r.s("account", "phone"), c = r.s("captchaCode");
                if (phone == null || c == null || !c.equals(d.sms.get(phone))) throw fail("验证码错误");
                JsonObject a = r.me != null ? r.me : d.first("accounts", "phone", phone);
                if (a == null) a = d.add("accounts", obj("phone", phone, "type", "0", "sname", r.s("name"), "sPhoto", r.s("photo")));
                acc = str(a, "id");
                doc = d.first("doctors", "accountId", acc);
                if (doc != null && "2".equals(str(doc, "status"))) throw fail("该账号已认证");
                if (doc == null) doc = d.add("doctors", obj("accountId", acc));
            }
            put(doc, r.b, "accountId", "status", "captchaCode", "captchaId", "adepts");
            JsonArray adepts = new JsonArray();
            if (r.b.has("adepts")) for (JsonElement e : r.b.getAsJsonArray("adepts")) {
                JsonObject a = e.getAsJsonObject(), p = a.has("treatmentPrice") ? a.getAsJsonObject("treatmentPrice") : new JsonObject();
                adepts.add(obj("name", str(a, "name"), "describe", str(a, "describe"), "priceMin", str(p, "priceMin"), "priceMax", str(p, "priceMax")));
            }
            doc.add("adeptEntities", adepts);
            doc.addProperty("status", "1");
            doc.remove("message");
            return ok("提交成功，请等待审核");
        });
        on("usdoctor/attestation/*", r -> {
            JsonObject doc = d.first("doctors", "accountId", r.p(0));
            return doc == null ? new JsonObject() : obj("status", str(doc, "status"), "message", str(doc, "message"), "doctor", doc);
        });
        pub("usdoctor/list", r -> {
            String key = r.s("searchKey", "name", "search");
            return obj("page", page(certified(doc -> has(doc, "name", key) || has(doc, "hosName", key)
                    || has(doc, "offName", key) || doc.toString().contains(String.valueOf(key))), r));
        });
        pub("bashospital/findDoctor", r -> {
            String hos = r.s("hosId"), off = r.s("offId");
            return obj("page", page(certified(doc -> (hos == null || hos.equals(str(doc, "hosId"))) && (off == null || off.equals(str(doc, "offId")))), r));
        });
        pub("usdoctor/info/*", r -> obj("info", infoBean(need("doctors", r.p(0), "医生"))));
        pub("usdoctor/inforList/*", r -> {
            String acc = r.p(0);
            JsonObject out = new JsonObject();
            String[] keys = {"imageList", "videoList", "voiceList"};
            for (int t = 0; t < 3; t++) {
                String type = String.valueOf(t);
                out.add(keys[t], Store.json(live(n -> acc.equals(str(n, "fromUserid")) && type.equals(str(n, "informationType")))
                        .stream().map(n -> newsView(n, r.meId())).collect(Collectors.toList())));
            }
            return out;
        });
        pub("usdoctor/infor", r -> {
            JsonObject doc = need("doctors", r.s("doctorId", "id"), "医生");
            String type = r.s("type", "informationType", "inforType");
            return obj("page", newsPage(live(n -> str(doc, "accountId").equals(str(n, "fromUserid"))
                    && (type == null || type.equals(str(n, "informationType")))), r));
        });
        pub("usdoctor/konwList", r -> {
            String id = r.s("doctorId", "id");
            return obj("page", knowPage(newest(d.find("knowledge", "doctorId", id)), r));
        });
        pub("usdoctor/inquiryHistoryMore", r -> {
            JsonObject doc = need("doctors", r.s("doctorId", "id"), "医生");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rep : newest(d.find("replies", "doctorAccountId", str(doc, "accountId")))) {
                JsonObject q = inquiryRow(d.get("inquiries", str(rep, "inquiryId")), null);
                q.addProperty("inquiryId", str(rep, "inquiryId"));
                l.add(q);
            }
            return obj("page", page(l, r));
        });
        on("serinquiry/save", r -> {
            if (r.s("patientInfoId") == null) throw fail("请选择就诊人");
            JsonObject dis = d.first("diseases", "keyId", r.s("diseaseId"));
            if (dis == null) throw fail("请选择症状问题");
            JsonObject q = d.add("inquiries", put(obj("accountId", r.meId(), "status", "0", "isDel", "0",
                    "gmtCreate", Store.now(), "gmtModified", Store.now()), r.b));
            int matched = matches(q).size();
            return obj("id", str(q, "id"), "visitId", str(q, "id"), "inquiryId", str(q, "id"), "matchNum", matched);
        });
        on("serdoctor/list", r -> {
            JsonObject q = need("inquiries", r.s("visitId", "inquiryId", "id"), "问诊");
            List<JsonObject> m = matches(q);
            JsonObject pg = page(m, r), def = certified(x -> true).stream().findFirst().orElse(null);
            return obj("matchNum", m.size(), "matchDoctors", pg, "inquiryEntity", inquiryRow(q, null),
                    "defaultDoctor", def == null ? null : obj("name", str(def, "name"), "tag", str(def, "positionName"), "id", str(def, "id")));
        });
        on("serinquiry/sendInquiry", r -> {
            JsonObject q = need("inquiries", r.s("inquiryId"), "问诊");
            String doc = r.s("doctorId");
            if (doctorOf(doc) == null) throw fail("医生不存在");
            if (d.where("sends", s -> doc.equals(str(s, "doctorId")) && str(q, "id").equals(str(s, "inquiryId"))).isEmpty()) {
                d.add("sends", obj("doctorId", doc, "inquiryId", str(q, "id"), "time", Store.now()));
                notice(doc, "4", str(q, "id"), "你收到一条新的问诊");
            }
            return ok("发送成功");
        });
        ApiServer.H inbox = r -> {
            String acc = r.meId();
            myDoctor(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : newest(d.find("sends", "doctorId", acc))) l.add(inquiryRow(d.get("inquiries", str(s, "inquiryId")), acc));
            return obj("page", page(l, r));
        };
        on("serinquiry/doctorIndex", inbox);
        on("serinquiry/doctorList", inbox);
        on("serinquiry/patientList", r -> obj("page", page(newest(d.find("inquiries", "accountId", r.meId()))
                .stream().map(q -> inquiryRow(q, null)).collect(Collectors.toList()), r)));
        on("serinquiry/info/*", r -> {
            JsonObject q = need("inquiries", r.p(0), "问诊");
            JsonObject info = inquiryRow(q, r.meId());
            List<JsonObject> reps = new ArrayList<>();
            JsonObject first = null;
            for (JsonObject rep : d.find("replies", "inquiryId", str(q, "id"))) {
                JsonObject doc = d.first("doctors", "accountId", str(rep, "doctorAccountId"));
                if (first == null) first = doc;
                reps.add(put(rep.deepCopy(), obj("photo", str(doc, "photo"), "name", str(doc, "name"), "positionName", str(doc, "positionName"),
                        "hosName", str(doc, "hosName"), "offName", str(doc, "offName"))));
            }
            return obj("info", info, "serInquiryReply", reps, "doctor", first == null ? null
                    : obj("id", str(first, "id"), "registrationFee", str(first, "registrationFee")));
        });
        on("serinquiry/accept/*", r -> {
            myDoctor(r);
            JsonObject q = need("inquiries", r.p(0), "问诊");
            if ("0".equals(str(q, "status"))) q.addProperty("status", "1");
            notice(str(q, "accountId"), "3", str(q, "id"), "医生已接诊你的问诊");
            return "已接诊";
        });
        on("serinquiry/response", r -> {
            myDoctor(r);
            JsonObject q = need("inquiries", r.s("inquiryId", "id"), "问诊");
            d.add("replies", put(obj("inquiryId", str(q, "id"), "doctorAccountId", r.meId(), "gmtReplyTime", Store.now()), r.b, "inquiryId"));
            q.addProperty("status", "3");
            q.addProperty("gmtModified", Store.now());
            notice(str(q, "accountId"), "2", str(q, "id"), str(r.me, "sname") + "医生回复了你的问诊");
            return "回复成功";
        });
        pub("symptom/list", r -> obj("data", d.list("bodyParts")));
        pub("symptom/symptomList", r -> {
            List<String> want = ids(r.s("symptomId", "symptomIds"));
            List<JsonObject> l = d.where("diseases", x -> want.isEmpty() || want.stream().anyMatch(s -> x.get("relatSymptomList").toString().contains("\"" + s + "\"")));
            return obj("data", page(l, r));
        });
        pub("symptom/complicationList", r -> {
            JsonObject dis = d.first("diseases", "keyId", r.s("keyId"));
            if (dis == null) throw fail("疾病不存在");
            List<String> c = ids(str(dis, "complications"));
            String key = r.s("search");
            return obj("data", d.where("diseases", x -> c.contains(str(x, "keyId")) && has(x, "keyName", key)));
        });
        on("serschedule/addDiagnose", r -> {
            d.add("schedules", put(obj("doctorId", str(myDoctor(r), "id")), r.b, "doctorId"));
            return ok("添加成功");
        });
        on("serschedule/delete/*/*", r -> {
            JsonObject s = need("schedules", r.p(0), "出诊时间");
            if (!str(myDoctor(r), "id").equals(str(s, "doctorId"))) throw fail("只能删除自己的出诊时间");
            d.list("schedules").remove(s);
            return ok("删除成功");
        });
        on("serschedule/diagnoseList", r -> obj("diagnoseList", schedules(str(myDoctor(r), "id"))));
        on("serschedule/diagnoseDates/*", r -> obj("diagnoseList", schedules(str(myDoctor(r), "id"))));
        on("serschedule/diagnoseList/*", r -> obj("diagnoseList", schedules(r.p(0))));
        on("serregistration/registration", r -> register(r, false));
        on("serregistration/temporary", r -> register(r, true));
        on("serregistration/info/*", r -> regView(need("registrations", r.p(0), "挂号")));
        on("serregistration/patientList", r -> {
            String st = r.s("status");
            return obj("page", page(newest(d.where("registrations", g -> r.meId().equals(str(g, "accountId"))
                    && (st == null || st.equals(str(g, "status"))))).stream().map(this::regView).collect(Collectors.toList()), r));
        });
        on("serregistration/doctorListRegistration", r -> {
            String doc = str(myDoctor(r), "id");
            return obj("page", page(newest(d.find("registrations", "doctorId", doc)).stream().map(this::regView).collect(Collectors.toList()), r));
        });
        on("serregistration/cancel/*", r -> {
            JsonObject g = need("registrations", r.p(0), "挂号");
            if (!r.meId().equals(str(g, "accountId"))) throw fail("只能取消自己的挂号");
            g.addProperty("status", "6");
            return ok("已取消");
        });
        on("pay/weixinParam/*", r -> payParam("registration", need("registrations", r.p(0), "挂号").get("id").getAsString(), "WECHAT", regFee(r.p(0))));
        on("pay/aliPayParam/*", r -> payParam("registration", need("registrations", r.p(0), "挂号").get("id").getAsString(), "ALIPAY", regFee(r.p(0))));
        on("serpatientinfo/list", r -> obj("page", page(newest(d.find("patients", "accountId", r.meId()))
                .stream().map(this::patientView).collect(Collectors.toList()), r)));
        on("serpatientinfo/info/*", r -> patientView(need("patients", r.p(0), "就诊人")));
        on("serpatientinfo/statusUpdate/*", r -> {
            JsonObject p = need("patients", r.p(0), "就诊人");
            if (!r.meId().equals(str(p, "accountId"))) throw fail("就诊人不存在");
            d.list("patients").remove(p);
            return ok("删除成功");
        });
        on("serpatientinfo/saveOrUpdate", r -> saveOwned("patients", r, "accountId", "就诊人"));
    }

    double regFee(String id) {
        return dbl(d.get("doctors", str(d.get("registrations", id), "doctorId")), "registrationFee");
    }

    JsonObject saveOwned(String table, ApiServer.Req r, String owner, String what) {
        JsonObject rec = r.s("id") == null ? d.add(table, obj(owner, r.meId())) : need(table, r.s("id"), what);
        if (!r.meId().equals(str(rec, owner))) throw fail(what + "不存在");
        put(rec, r.b, owner);
        if ("0".equals(str(rec, "isDefault")))
            for (JsonObject o : d.find(table, owner, r.meId())) if (o != rec) o.addProperty("isDefault", "1");
        return ok("保存成功");
    }

    JsonObject patientView(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("dietName", dic("2", str(p, "diet")));
        v.addProperty("sleepName", dic("1", str(p, "sleep")));
        return v;
    }

    /** Certified doctors matching a consultation: same department as the disease, or a speciality named in it. */
    List<JsonObject> matches(JsonObject q) {
        JsonObject dis = d.first("diseases", "keyId", str(q, "diseaseId"));
        String text = str(dis, "keyName") + " " + str(q, "symptomDescribe") + " " + str(q, "characterDescribe");
        List<JsonObject> l = certified(doc -> str(dis, "offId") != null && str(dis, "offId").equals(str(doc, "offId"))
                || doc.getAsJsonArray("adeptEntities") != null && doc.getAsJsonArray("adeptEntities").toString().contains(str(dis, "keyName"))
                || text.contains(String.valueOf(str(doc, "offName"))));
        for (JsonObject doc : l) {
            String acc = str(doc, "accountId");
            doc.addProperty("isSend", d.where("sends", s -> acc.equals(str(s, "doctorId")) && str(q, "id").equals(str(s, "inquiryId"))).isEmpty() ? 0 : 1);
            doc.add("levelNameList", Store.json(Collections.singletonList(str(doc, "positionName"))));
        }
        return l;
    }

    JsonObject inquiryRow(JsonObject q, String me) {
        JsonObject v = q.deepCopy(), p = d.get("patients", str(q, "patientInfoId"));
        JsonObject dis = d.first("diseases", "keyId", str(q, "diseaseId"));
        v.addProperty("name", str(p, "name"));
        v.addProperty("gender", str(p, "gender"));
        v.addProperty("age", str(p, "age"));
        v.addProperty("countReply", d.find("replies", "inquiryId", str(q, "id")).size());
        if (str(q, "symptomDescribe") == null) v.addProperty("symptomDescribe", str(dis, "keyName"));
        List<JsonObject> sy = new ArrayList<>();
        if (dis != null) for (JsonElement e : dis.getAsJsonArray("relatSymptomList"))
            sy.add(obj("symptomName", str(e.getAsJsonObject(), "symptomName")));
        v.add("symptomEntityList", Store.json(sy));
        if (me != null) {
            List<JsonObject> m = newest(d.where("messages", x -> me.equals(str(x, "accountId")) && str(q, "id").equals(str(x, "inqId"))));
            if (!m.isEmpty()) v.addProperty("messageId", str(m.get(0), "id"));
            if (!d.find("replies", "inquiryId", str(q, "id")).stream().allMatch(x -> !me.equals(str(x, "doctorAccountId"))))
                v.addProperty("status", "3");
        }
        return v;
    }

    List<JsonObject> schedules(String doctorId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : d.find("schedules", "doctorId", doctorId)) {
            JsonObject v = s.deepCopy();
            String full = str(s, "fullDate") != null ? str(s, "fullDate") : str(s, "date");
            v.addProperty("fullDate", full);
            if (str(s, "date") == null && full != null) v.addProperty("date", full.length() >= 10 ? full.substring(5, 10) : full);
            for (String half : new String[]{"morning", "afternoon"}) {
                String slot = half.equals("morning") ? "0" : "1";
                long used = d.where("registrations", g -> str(s, "id").equals(str(g, "diagnoseId")) && slot.equals(str(g, "timeSlot"))
                        && !"6".equals(str(g, "status")) && !"1".equals(str(g, "isTemporary"))).size();
                v.addProperty(half + "RemainNum", num(s, half + "Num") - used);
            }
            l.add(v);
        }
        l.sort(Comparator.comparing(o -> String.valueOf(str(o, "fullDate"))));
        return l;
    }

    JsonObject register(ApiServer.Req r, boolean temporary) {
        JsonObject p = need("patients", r.s("patientId", "patientInfoId"), "就诊人");
        JsonObject s = need("schedules", r.s("diagnoseId", "diagnoseMessageId", "id"), "出诊时间");
        String slot = r.s("timeSlot", "timePart", "type");
        if (slot == null) throw fail("请选择挂号时间");
        JsonObject v = schedules(str(s, "doctorId")).stream().filter(x -> str(s, "id").equals(str(x, "id"))).findFirst().get();
        int remain = num(v, ("0".equals(slot) ? "morning" : "afternoon") + "RemainNum");
        if (!temporary && remain <= 0) throw fail("该时段已约满");
        if (temporary && remain > 0) throw fail("该时段尚有号源，请直接挂号");
        JsonObject g = d.add("registrations", obj("accountId", r.meId(), "patientId", str(p, "id"), "doctorId", str(s, "doctorId"),
                "diagnoseId", str(s, "id"), "timeSlot", slot, "visitTime", r.s("date", "visitTime", "fullDate") != null ? r.s("date", "visitTime", "fullDate") : str(v, "fullDate"),
                "isTemporary", temporary ? 1 : 0, "status", temporary ? "0" : "2", "gmtCreate", Store.now()));
        JsonObject doc = d.get("doctors", str(s, "doctorId"));
        if (doc != null) notice(str(doc, "accountId"), "5", str(g, "id"), (temporary ? "新的加号申请：" : "新的挂号：") + str(p, "name"));
        return obj("registrationId", str(g, "id"));
    }

    JsonObject regView(JsonObject g) {
        JsonObject v = g.deepCopy(), p = d.get("patients", str(g, "patientId")), doc = d.get("doctors", str(g, "doctorId"));
        v.addProperty("name", str(p, "name"));
        v.addProperty("age", str(p, "age"));
        v.addProperty("patientName", str(p, "name"));
        if (doc != null) put(v, obj("doctorName", str(doc, "name"), "hosName", str(doc, "hosName"), "offName", str(doc, "offName"),
                "positionName", str(doc, "positionName"), "photo", str(doc, "photo"), "registrationFee", str(doc, "registrationFee")));
        return v;
    }

    // ---------------------------------------------------------------- hospitals and departments

    JsonObject hosView(JsonObject h, String me) {
        JsonObject v = h.deepCopy();
        v.addProperty("isAtten", me != null && !d.where("hosFollows", f -> me.equals(str(f, "accountId")) && str(h, "id").equals(str(f, "orgId"))).isEmpty() ? 1 : 0);
        v.addProperty("shareUrl", "/share/hospital/" + str(h, "id"));
        return v;
    }

    private void hospitals() {
        pub("bashospital/list", r -> obj("list", d.list("hospitals").stream().map(h -> obj("id", str(h, "id"), "name", str(h, "name"))).collect(Collectors.toList())));
        pub("bashospital/HospitalList", r -> {
            String name = r.s("name"), off = r.s("offId"), st = r.s("serviceTypeId"), lv = r.s("hosLevelId"), ty = r.s("hosTypeId");
            double lat = dbl(r.b, "lat"), lng = dbl(r.b, "lng"), km = dbl(r.b, "distance");
            return obj("page", page(d.where("hospitals", h -> has(h, "name", name) && (off == null || ids(str(h, "offIds")).contains(off))
                    && (st == null || ids(str(h, "serviceTypeId")).contains(st)) && (lv == null || lv.equals(str(h, "hosLevelId")))
                    && (ty == null || ty.equals(str(h, "hosTypeId")))
                    && (km <= 0 || lat == 0 || Math.hypot(lat - dbl(h, "lat"), (lng - dbl(h, "lng")) * Math.cos(Math.toRadians(lat))) * 111 <= km))
                    .stream().map(h -> hosView(h, r.meId())).collect(Collectors.toList()), r));
        });
        pub("bashospital/info", r -> obj("basHospital", hosView(need("hospitals", r.s("id"), "医院"), r.meId())));
        pub("bashospital/deptInfo/*", r -> {
            List<String> offs = ids(str(need("hospitals", r.p(0), "医院"), "offIds"));
            return obj("deptInfo", d.where("departments", o -> offs.contains(str(o, "id"))));
        });
        pub("bashospital/queryConditions", r -> {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"serviceType", "level", "type"}) b.add(k, Store.json(d.find("hospitalConditions", "kind", k)));
            return obj("basHospital", b);
        });
        on("bashospital/hosAttention", r -> {
            JsonObject h = need("hospitals", r.s("orgId"), "医院");
            d.remove("hosFollows", f -> r.meId().equals(str(f, "accountId")) && str(h, "id").equals(str(f, "orgId")));
            if ("1".equals(r.s("status"))) d.add("hosFollows", obj("accountId", r.meId(), "orgId", str(h, "id")));
            return ok("1".equals(r.s("status")) ? "已关注" : "已取消");
        });
        on("cmsinfor/attenHospitalList", r -> obj("page", page(newest(d.find("hosFollows", "accountId", r.meId())).stream()
                .map(f -> hosView(d.get("hospitals", str(f, "orgId")), r.meId())).collect(Collectors.toList()), r)));
        pub("basoffice/list", r -> obj("page", page(d.list("departments"), r)));
    }

    // ---------------------------------------------------------------- knowledge

    boolean bought(JsonObject k, String me) {
        return dbl(k, "price") <= 0 || me != null && !d.where("knowPurchases", p -> me.equals(str(p, "accountId"))
                && str(k, "id").equals(str(p, "knowId")) && "1".equals(str(p, "status"))).isEmpty();
    }

    JsonObject knowView(JsonObject k, String me) {
        JsonObject v = k.deepCopy();
        String buy = bought(k, me) ? "1" : "0";
        if (v.has("forumInfoEntityList")) for (JsonElement e : v.getAsJsonArray("forumInfoEntityList")) {
            JsonObject i = e.getAsJsonObject();
            i.addProperty("isBuy", buy);
            i.addProperty("shareForumUrl", "/share/knowledge/" + str(k, "id") + "/" + str(i, "forumId"));
        }
        v.addProperty("isBuy", buy);
        return v;
    }

    JsonObject knowPage(List<JsonObject> l, ApiServer.Req r) {
        JsonObject pg = page(l, r);
        JsonArray recs = new JsonArray();
        for (JsonElement e : pg.getAsJsonArray("records")) recs.add(knowView(e.getAsJsonObject(), r.meId()));
        pg.add("records", recs);
        return pg;
    }

    private void knowledge() {
        pub("cmsknow/list", r -> {
            String type = r.s("informationType", "type"), key = r.s("searchKey", "search", "title");
            List<String> c1 = ids(r.s("categoryId", "categoryIds")), c2 = ids(r.s("categoryTwoId", "categoryTwoIds"));
            return obj("page", knowPage(newest(d.where("knowledge", k -> (type == null || type.equals(str(k, "informationType")))
                    && (has(k, "title", key) || has(k, "author", key)) && (c1.isEmpty() || c1.contains(str(k, "categoryId")))
                    && (c2.isEmpty() || c2.contains(str(k, "categoryTwoId"))))), r));
        });
        pub("cmsknow/info", r -> obj("data", knowView(need("knowledge", r.s("id", "packageId", "knowId", "konwId"), "知识"), r.meId())));
        pub("cmsknow/relatedKnow", r -> {
            JsonObject k = need("knowledge", r.s("id", "knowId", "konwId", "knowledgeId"), "知识");
            return obj("page", knowPage(newest(d.where("knowledge", x -> x != k && (str(k, "categoryId") == null
                    || String.valueOf(str(k, "categoryId")).equals(str(x, "categoryId"))))), r));
        });
        on("cmsknow/payParam", r -> {
            JsonObject k = need("knowledge", r.s("id"), "知识");
            if (bought(k, r.meId())) throw fail("已购买");
            JsonObject p = d.first("knowPurchases", "key", r.meId() + "/" + str(k, "id"));
            if (p == null) d.add("knowPurchases", obj("key", r.meId() + "/" + str(k, "id"), "accountId", r.meId(), "knowId", str(k, "id"),
                    "price", str(k, "price"), "status", "0", "time", Store.now()));
            return payParam("knowledge", str(k, "id"), r.s("paymentType"), dbl(k, "price"));
        });
        on("cmsknow/knowList", r -> obj("page", knowPage(newest(d.where("knowledge", k -> dbl(k, "price") > 0 && bought(k, r.meId()))), r)));
        pub("cmsknow/knowCommentList", r -> obj("page", comments(r.s("konwId", "knowId", "id"), r)));
        on("cmsknow/comment", r -> {
            JsonObject k = need("knowledge", r.s("forumInfoId", "knowId", "id"), "知识");
            if (r.s("content") == null) throw fail("请输入评论内容");
            if (!bought(k, r.meId())) throw fail("购买后才能评价");
            d.add("comments", obj("inforId", str(k, "id"), "commentUserid", r.meId(), "content", r.s("content"), "time", Store.now()));
            return ok("已评价");
        });
        pub("pCategory/list", r -> {
            String type = r.s("type", "categoryType");
            JsonObject out = new JsonObject();
            for (String level : new String[]{"categoryEntity", "categoryTwoEntity", "categoryThreeEntity"})
                out.add(level, Store.json(d.where("categories", c -> level.equals(str(c, "level")) && (type == null || type.equals(str(c, "type"))))));
            return obj("data", out);
        });
    }

    // ---------------------------------------------------------------- shops, goods, sitting doctors

    List<JsonObject> selling(Predicate<JsonObject> p) {
        return newest(d.where("goods", g -> "1".equals(str(g, "examineStatus")) && p.test(g)
                && "1".equals(str(d.get("shops", str(g, "merchantId")), "status"))));
    }

    JsonObject goodsView(JsonObject g) {
        JsonObject v = g.deepCopy(), s = d.get("shops", str(g, "merchantId"));
        v.addProperty("merchantName", str(s, "name"));
        v.addProperty("evaluateCount", d.find("reviews", "productId", str(g, "id")).size());
        return v;
    }

    JsonObject shopView(JsonObject s) {
        JsonObject v = s.deepCopy();
        double total = 0, wait = 0, done = 0;
        for (JsonObject o : paidOrders(str(s, "id"))) {
            double a = dbl(o, "payAmount");
            total += a;
            if ("1".equals(str(o, "status"))) wait += a;
            else done += a;
        }
        v.add("pmerchantAccountEntity", obj("totalAmount", total, "waitSettleAmount", wait, "finishTettleAmount", done));
        v.add("pbankInfoEntity", obj("bankUser", str(s, "bankUser"), "idCard", str(s, "idCard"), "bankType", str(s, "bankType"),
                "bankAccount", str(s, "bankAccount"), "phone", str(s, "bankPhone")));
        v.addProperty("sales", d.where("goods", g -> str(s, "id").equals(str(g, "merchantId"))).stream().mapToInt(g -> num(g, "sales")).sum());
        v.addProperty("evaluateCount", d.find("reviews", "merchantId", str(s, "id")).size());
        return v;
    }

    List<JsonObject> paidOrders(String shopId) {
        return newest(d.where("orders", o -> shopId.equals(str(o, "merchantId")) && str(o, "payTime") != null
                && !"0".equals(str(o, "status")) && !"6".equals(str(o, "status"))));
    }

    JsonObject myShop(ApiServer.Req r, String id) {
        JsonObject s = need("shops", id, "店铺");
        if (!r.meId().equals(str(s, "accountId"))) throw fail("不是你的店铺");
        return s;
    }

    JsonObject myGoods(ApiServer.Req r, String id) {
        JsonObject g = need("goods", id, "商品");
        myShop(r, str(g, "merchantId"));
        return g;
    }

    JsonObject sittingView(JsonObject st, boolean doctorSide) {
        if (doctorSide) {
            JsonObject s = d.get("shops", str(st, "storeId"));
            return obj("storeId", num(st, "storeId"), "logo", str(s, "logo"), "name", str(s, "name"), "status", num(st, "status"));
        }
        JsonObject v = doctorView(d.get("doctors", str(st, "doctorId")));
        v.addProperty("isBinding", num(st, "status"));
        return v;
    }

    JsonObject sitting(String doctorId, String storeId) {
        JsonObject st = d.first("sitting", "key", doctorId + "/" + storeId);
        if (st == null) throw fail("没有该坐堂记录");
        return st;
    }

    private void shop() {
        on("pstore/save", r -> {
            JsonObject s = d.first("shops", "accountId", r.meId());
            if (s != null) throw fail("你已申请过店铺");
            d.add("shops", put(obj("accountId", r.meId(), "status", "0", "open", "1", "time", Store.now()), r.b, "accountId", "status"));
            return ok("申请已提交");
        });
        on("pstore/update", r -> {
            JsonObject s = myShop(r, r.s("id"));
            put(s, r.b, "accountId", "status").addProperty("status", "0");
            return ok("修改已提交");
        });
        on("pstore/applyStatus/*", r -> {
            JsonObject s = d.first("shops", "accountId", r.p(0));
            return s == null ? obj("status", "-1") : obj("status", str(s, "status"), "data", shopView(s));
        });
        pub("pstore/info/*", r -> obj("store", shopView(need("shops", r.p(0), "店铺"))));
        pub("pstore/list", r -> {
            String key = r.s("searchKey", "name", "search"), c1 = r.s("categoryId");
            List<String> c2 = ids(r.s("categoryTwoId", "categoryTwoIds")), c3 = ids(r.s("categoryThreeId", "categoryThreeIds"));
            List<JsonObject> l = selling(g -> has(g, "name", key) && (c1 == null || c1.equals(str(g, "categoryId")))
                    && (c2.isEmpty() || c2.contains(str(g, "categoryTwoId"))) && (c3.isEmpty() || c3.contains(str(g, "categoryThreeId"))));
            String price = r.s("price", "priceSort"), sale = r.s("sale", "sales", "saleSort");
            if (price != null) l.sort(Comparator.comparingDouble((JsonObject g) -> dbl(g, "price")));
            if (price != null && price.toUpperCase().startsWith("D")) Collections.reverse(l);
            if (sale != null) l.sort(Comparator.comparingInt((JsonObject g) -> num(g, "sales")).reversed());
            return obj("page", page(l.stream().map(this::goodsView).collect(Collectors.toList()), r));
        });
        pub("pstore/storeProduct/*", r -> {
            JsonObject v = shopView(need("shops", r.p(0), "店铺"));
            v.add("productEntityList", Store.json(selling(g -> r.p(0).equals(str(g, "merchantId")))));
            return obj("store", v);
        });
        on("pstore/storeProCount/*", r -> {
            JsonObject s = myShop(r, r.p(0));
            if (!"1".equals(str(s, "status"))) return obj("status", false, "message", "店铺审核通过后才能添加商品");
            int n = d.find("goods", "merchantId", r.p(0)).size();
            return n >= 50 ? obj("status", false, "message", "每个店铺最多50件商品") : obj("status", true, "message", "还可添加" + (50 - n) + "件商品");
        });
        on("pstore/statusUpdate/*", r -> {
            JsonObject s = myShop(r, r.p(0));
            s.addProperty("open", "1".equals(str(s, "open")) ? "0" : "1");
            return ok("1".equals(str(s, "open")) ? "店铺已营业" : "店铺已打烊");
        });
        on("pstore/delete", r -> {
            d.list("shops").remove(myShop(r, r.raw != null ? r.raw : r.s("id")));
            return ok("删除成功");
        });
        on("pstore/settleinfo", r -> obj("page", page(paidOrders(str(myShop(r, r.s("shopId", "merchantId", "id")), "id")), r)));
        on("pstore/bankInfo/*", r -> {
            JsonObject s = d.first("shops", "accountId", r.p(0));
            if (s == null) throw fail("店铺不存在");
            return obj("data", shopView(s).get("pbankInfoEntity"));
        });
        on("login/checkPhone", r -> {
            String phone = d.captchas.get(r.s("captchaId"));
            if (phone == null || !String.valueOf(r.s("code", "captchaCode", "verificationCode")).equals(d.sms.get(phone))) throw fail("验证码错误");
            JsonObject s = d.first("shops", "accountId", r.meId());
            String last4 = r.s("idCardLast", "idCard", "idLast4", "idNo", "cardNo");
            if (s != null && last4 != null && !String.valueOf(str(s, "idCard")).endsWith(last4)) throw fail("身份证后四位不正确");
            r.me.addProperty("bankVerified", Store.now());
            return ok("验证成功");
        });
        on("pstore/updateBankInfo", r -> {
            JsonObject s = d.first("shops", "accountId", r.meId());
            if (s == null) throw fail("店铺不存在");
            if (str(r.me, "bankVerified") == null) throw fail("请先验证手机号");
            r.me.remove("bankVerified");
            put(s, obj("bankAccount", r.s("bankAccount", "bankCard"), "bankPhone", r.s("bankPhone", "phone"),
                    "bankType", r.s("bankType"), "bankUser", r.s("bankUser", "name"), "idCard", r.s("idCard", "idNo")));
            return ok("修改成功");
        });
        on("pproduct/save", r -> {
            JsonObject s = myShop(r, r.s("merchantId"));
            if (!"1".equals(str(s, "status"))) throw fail("店铺审核通过后才能添加商品");
            d.add("goods", put(obj("examineStatus", "0", "sales", 0, "firstCommodity", "0", "time", Store.now()), r.b, "examineStatus", "sales"));
            return ok("提交成功，等待审核");
        });
        on("pproduct/update", r -> {
            JsonObject g = myGoods(r, r.s("id"));
            put(g, r.b, "examineStatus", "sales", "merchantId").addProperty("examineStatus", "0");
            return ok("修改成功，等待审核");
        });
        on("pproduct/delete/*", r -> {
            d.list("goods").remove(myGoods(r, r.p(0)));
            return ok("删除成功");
        });
        on("pproduct/statusUpdate", r -> {
            JsonObject g = myGoods(r, r.s("id", "productId"));
            String st = r.s("status", "examineStatus");
            if ("1".equals(st) && str(g, "approved") == null) throw fail("商品未通过审核");
            g.addProperty("examineStatus", "1".equals(st) ? "1" : "2");
            return ok("1".equals(st) ? "已上架" : "已下架");
        });
        on("pproduct/firstCommodity/*", r -> {
            JsonObject g = myGoods(r, r.p(0));
            for (JsonObject o : d.find("goods", "merchantId", str(g, "merchantId"))) o.addProperty("firstCommodity", o == g ? "1" : "0");
            return ok("已推荐到首页");
        });
        on("pproduct/list", r -> obj("page", page(newest(d.find("goods", "merchantId", str(myShop(r, r.s("merchantId", "shopId", "id")), "id")))
                .stream().map(this::goodsView).collect(Collectors.toList()), r)));
        pub("pproduct/info/*", r -> {
            JsonObject g = need("goods", r.p(0), "商品");
            return obj("product", goodsView(g), "store", shopView(d.get("shops", str(g, "merchantId"))));
        });
        pub("pevaluate/list", r -> obj("page", page(newest(d.find("reviews", "productId", r.s("productId", "goodsId", "id"))), r)));
        on("usdoctor/invitationDoctor", r -> {
            boolean byDoctor = r.i("type", 0) == 0;
            List<String> docs = ids(r.s("doctorId")), stores = ids(r.s("storeId"));
            if (stores.isEmpty()) throw fail("请选择申请坐堂的店铺");
            for (String doc : docs) for (String st : stores) {
                JsonObject s = need("shops", st, "店铺");
                if (!byDoctor) myShop(r, st);
                else if (!str(myDoctor(r), "id").equals(doc) || !"1".equals(str(s, "status"))) throw fail("不能申请该店铺");
                if (d.first("sitting", "key", doc + "/" + st) == null)
                    d.add("sitting", obj("key", doc + "/" + st, "doctorId", doc, "storeId", st, "type", byDoctor ? "0" : "1", "status", 0));
            }
            return ok(byDoctor ? "申请已发送" : "邀请已发送");
        });
        on("usdoctor/sittingList", r -> {
            String shop = str(myShop(r, r.s("shopId", "storeId")), "id"), type = r.s("type");
            return obj("data", d.where("sitting", st -> shop.equals(str(st, "storeId")) && (type == null || type.equals(str(st, "type"))))
                    .stream().map(st -> sittingView(st, false)).collect(Collectors.toList()));
        });
        on("usdoctor/applySitting", r -> {
            String doc = str(myDoctor(r), "id"), type = r.s("type", "status");
            if ("0".equals(type)) return obj("data", d.where("shops", s -> "1".equals(str(s, "status"))
                    && d.first("sitting", "key", doc + "/" + str(s, "id")) == null).stream()
                    .map(s -> obj("storeId", num(s, "id"), "logo", str(s, "logo"), "name", str(s, "name"))).collect(Collectors.toList()));
            return obj("data", d.where("sitting", st -> doc.equals(str(st, "doctorId")) && ("2".equals(type) || "1".equals(str(st, "type"))))
                    .stream().map(st -> sittingView(st, true)).collect(Collectors.toList()));
        });
        on("usdoctor/handle", r -> {
            JsonObject st = sitting(r.s("doctorId"), r.s("storeId"));
            boolean doctorAnswers = "1".equals(str(st, "type"));
            if (doctorAnswers) {
                if (!str(myDoctor(r), "id").equals(str(st, "doctorId"))) throw fail("没有该坐堂记录");
            } else myShop(r, str(st, "storeId"));
            if ("0".equals(r.s("status", "flag", "type"))) st.addProperty("status", 1);
            else d.list("sitting").remove(st);
            return ok("操作成功");
        });
        on("usdoctor/unbundling", r -> {
            JsonObject st = sitting(r.s("doctorId"), r.s("storeId"));
            JsonObject doc = doctorOf(r.meId()), s = d.get("shops", str(st, "storeId"));
            if (!(doc != null && str(doc, "id").equals(str(st, "doctorId")) || r.meId().equals(str(s, "accountId")))) throw fail("没有该坐堂记录");
            d.list("sitting").remove(st);
            return ok("已解绑");
        });
        pub("pstore/isSittingDoctor", r -> {
            String shop = r.s("storeId", "shopId", "id");
            JsonObject bound = d.where("sitting", st -> shop.equals(str(st, "storeId")) && num(st, "status") == 2).stream().findFirst().orElse(null);
            JsonObject doc = r.me == null ? null : doctorOf(r.meId());
            JsonObject mine = doc == null ? null : d.first("sitting", "key", str(doc, "id") + "/" + shop);
            return obj("data", obj("isSittingDoctor", bound == null ? 1 : 0,
                    "usDoctorEntity", bound == null ? null : infoBean(d.get("doctors", str(bound, "doctorId"))),
                    "isApply", mine != null && num(mine, "status") == 0 ? 0 : 1, "isShow", doc != null && mine == null ? 0 : 1));
        });
    }

    // ---------------------------------------------------------------- orders and addresses

    JsonObject myOrder(ApiServer.Req r, String id, boolean seller) {
        JsonObject o = need("orders", id, "订单");
        if (seller) myShop(r, str(o, "merchantId"));
        else if (!r.meId().equals(str(o, "userAccount"))) throw fail("订单不存在");
        return o;
    }

    JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.add("pevaluateEntityList", Store.json(d.find("reviews", "orderId", str(o, "id"))));
        return v;
    }

    private void orders() {
        on("porder/create", r -> {
            JsonObject g = need("goods", r.s("productId"), "商品"), a = d.get("addresses", r.s("addressId"));
            if (!"1".equals(str(g, "examineStatus"))) throw fail("商品已下架");
            if (a == null || !r.meId().equals(str(a, "userAccount"))) throw fail("请选择收获地址");
            JsonObject s = d.get("shops", str(g, "merchantId"));
            if (!"1".equals(str(s, "open"))) throw fail("店铺已打烊");
            int q = Math.max(1, r.i("quantity", 1));
            double total = dbl(g, "price") * q;
            JsonObject o = d.add("orders", obj("userAccount", r.meId(), "merchantId", str(s, "id"), "merchantName", str(s, "name"),
                    "merchantCode", str(s, "id"), "status", "0", "createTime", Store.now(), "payAmount", total,
                    "receiptUserName", str(a, "name"), "receiptPhone", str(a, "phone"), "receiptProvince", str(a, "provinceName"),
                    "receiptCity", str(a, "cityName"), "receiptArea", str(a, "areaName"), "receiptAddress", str(a, "address"),
                    "porderInfoEntity", obj("productId", str(g, "id"), "productName", str(g, "name"), "productPhoto",
                            ids(str(g, "picture")).stream().findFirst().orElse(null), "payAmount", str(g, "price"), "spec", str(g, "spec"),
                            "quantity", String.valueOf(q), "totalAmount", total)));
            o.addProperty("gmtModified", Store.now());
            return obj("order", orderView(o));
        });
        on("porder/list", r -> {
            String tab = r.s("status", "type");
            return obj("page", page(newest(d.where("orders", o -> r.meId().equals(str(o, "userAccount")) && (tab == null ? !"6".equals(str(o, "status")) : tabOf(str(o, "status")).equals(tab))))
                    .stream().map(this::orderView).collect(Collectors.toList()), r));
        });
        on("porder/deliveryList", r -> {
            String shop = str(myShop(r, r.s("shopId", "merchantId", "storeId")), "id"), tab = r.s("status", "type");
            return obj("page", page(newest(d.where("orders", o -> shop.equals(str(o, "merchantId"))
                    && ("1".equals(tab) ? "1".equals(str(o, "status")) : "2345".contains(str(o, "status")))))
                    .stream().map(this::orderView).collect(Collectors.toList()), r));
        });
        on("porder/info/*", r -> {
            JsonObject o = need("orders", r.p(0), "订单");
            if (!r.meId().equals(str(o, "userAccount"))) myShop(r, str(o, "merchantId"));
            return obj("order", orderView(o));
        });
        on("porder/cancel/*", r -> {
            JsonObject o = myOrder(r, r.p(0), false);
            if (!"0".equals(str(o, "status"))) throw fail("只能取消未付款的订单");
            o.addProperty("status", "6");
            return ok("订单已取消");
        });
        on("porder/delete/*", r -> {
            JsonObject o = myOrder(r, r.p(0), false);
            if ("1".equals(str(o, "status")) || "3".equals(str(o, "status"))) throw fail("该订单不能删除");
            d.list("orders").remove(o);
            return ok("删除成功");
        });
        on("porder/deliver/*", r -> {
            JsonObject o = myOrder(r, r.p(0), true);
            if (!"1".equals(str(o, "status"))) throw fail("该订单不能发货");
            o.addProperty("status", "2");
            o.addProperty("deliveryTime", Store.now());
            return ok("已发货");
        });
        on("prefund/orderRefund", r -> {
            JsonObject o = myOrder(r, r.s("orderId", "id"), false);
            if (!"1".equals(str(o, "status")) && !"2".equals(str(o, "status"))) throw fail("该订单不能退款");
            o.addProperty("status", "3");
            o.add("pRefundEntity", obj("createTime", Store.now(), "backReason", r.s("remark"), "backMoney", str(o, "payAmount")));
            return ok("退款申请已提交");
        });
        on("pevaluate/comment", r -> {
            JsonObject o = myOrder(r, r.s("orderId"), false);
            String text = r.s("evaluateContent", "content");
            if (text == null) throw fail("请输入评价内容");
            if (!"2".equals(str(o, "status"))) throw fail("该订单不能评价");
            JsonObject info = o.getAsJsonObject("porderInfoEntity");
            d.add("reviews", obj("orderId", str(o, "id"), "productId", str(info, "productId"), "merchantId", str(o, "merchantId"),
                    "userId", r.meId(), "userName", str(r.me, "sname"), "userPhoto", str(r.me, "sPhoto"),
                    "evaluateContent", text, "time", Store.now(), "gmtModified", Store.now()));
            o.addProperty("status", "5");
            return ok("评价成功");
        });
        on("porder/aliPayParam/*", r -> orderPay(r, "ALIPAY"));
        on("porder/weixinParam/*", r -> orderPay(r, "WECHAT"));
        on("preceive/list", r -> obj("page", page(newest(d.find("addresses", "userAccount", r.meId())), r)));
        on("preceive/saveOrUpdate", r -> saveOwned("addresses", r, "userAccount", "地址"));
        on("preceive/info/*", r -> myAddress(r));
        on("preceive/statusUpdate/*", r -> {
            d.list("addresses").remove(myAddress(r));
            return ok("删除成功");
        });
        on("preceive/setDefault/*", r -> {
            JsonObject a = myAddress(r);
            for (JsonObject o : d.find("addresses", "userAccount", r.meId())) o.addProperty("isDefault", o == a ? "0" : "1");
            return ok("已设为默认");
        });
    }

    JsonObject myAddress(ApiServer.Req r) {
        JsonObject a = need("addresses", r.p(0), "地址");
        if (!r.meId().equals(str(a, "userAccount"))) throw fail("地址不存在");
        return a;
    }

    JsonObject orderPay(ApiServer.Req r, String type) {
        JsonObject o = myOrder(r, r.p(0), false);
        if (!"0".equals(str(o, "status"))) throw fail("订单不是待付款状态");
        o.addProperty("paymentType", type);
        return payParam("order", str(o, "id"), type, dbl(o, "payAmount"));
    }

    static String tabOf(String status) {
        return "0".equals(status) ? "0" : "5".equals(status) ? "2" : "6".equals(status) ? "-" : "1";
    }

    // ---------------------------------------------------------------- admin side (reviews and content)

    Object admin(String action, JsonObject b) {
        boolean pass = !"false".equals(str(b, "pass"));
        switch (action) {
            case "doctor": {
                JsonObject doc = d.first("doctors", "accountId", str(b, "accountId"));
                if (doc == null) throw fail("没有该医生的认证申请");
                doc.addProperty("status", pass ? "2" : "3");
                doc.addProperty("message", str(b, "message"));
                if (pass) put(d.get("accounts", str(doc, "accountId")), obj("type", "1", "sname", str(doc, "name"), "sPhoto", str(doc, "photo")));
                return doc;
            }
            case "shop": {
                JsonObject s = need("shops", str(b, "id"), "店铺");
                s.addProperty("status", pass ? "1" : "2");
                s.addProperty("remark", str(b, "remark"));
                return s;
            }
            case "goods": {
                JsonObject g = need("goods", str(b, "id"), "商品");
                g.addProperty("examineStatus", pass ? "1" : "3");
                g.addProperty("remark", str(b, "remark"));
                if (pass) g.addProperty("approved", "1");
                return g;
            }
            case "sitting": {
                JsonObject st = sitting(str(b, "doctorId"), str(b, "storeId"));
                st.addProperty("status", 2);
                return st;
            }
            case "knowledge": {
                JsonObject doc = d.get("doctors", str(b, "doctorId"));
                if (doc != null) put(b, obj("author", str(doc, "name"), "photo", str(doc, "photo")));
                int i = 0;
                if (b.has("forumInfoEntityList")) for (JsonElement e : b.getAsJsonArray("forumInfoEntityList")) {
                    JsonObject f = e.getAsJsonObject();
                    if (str(f, "forumId") == null) f.addProperty("forumId", d.nextId());
                    f.addProperty("sort", String.valueOf(++i));
                    f.addProperty("inforTime", Store.now());
                }
                return d.add("knowledge", b);
            }
            case "wiki":
                return d.add("wiki", b);
            case "sms":
                return d.sms.get(str(b, "phone"));
            default:
                throw new ApiServer.Fail(404, "无此操作: " + action);
        }
    }
}
