/*
 * Server replacement: the app's server cannot be had, so this small HTTP server answers every
 * function URL that the app calls, worked out from its requests and the models they parse into.
 * Envelope: POST form fields "data" (the body's JSON) and "sessionid" (or the JSESSIONID cookie),
 * reply {"retcode","retmsg","data"}. State lives in memory, seeded from seed.json;
 * what a request changes stays changed until the server stops. SMS codes and generated passwords
 * are printed to stdout instead of being sent.
 *
 * In-process: StubServer s = StubServer.start(0); s.port(); s.stop();
 * Standalone: main() listens on the [net] ip and port of src/main/assets/config.ini.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {
    /** Error codes; 1003002 is the app's BaseErrorCode.NET_ECODE_SID_TIMEOUT, 10000 ends gesture login. */
    static final int E_GESTURE = 10000, E_INPUT = 1001001, E_PWD = 1002001, E_MOBILE = 1002002, E_SMS = 1002003,
            E_TRADE_PWD = 1002004, E_BALANCE = 1002005, E_LOGIN = 1002006, E_SID = 1003002,
            E_RIGHT = 1004001, E_NOT_FOUND = 1004002, E_EXISTS = 1004003, E_STATE = 1004004;
    static final String ADMIN = "00001";

    interface Handler {
        JsonObject handle(Call c) throws Refusal;
    }

    /** A refused request: its code and text go back as retcode and retmsg. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    /** One request: its body, the logged-in operator and institution. */
    static class Call {
        JsonObject data = new JsonObject();
        String sid;
        JsonObject op;
        JsonObject inst;

        String s(String key) {
            return str(data, key);
        }
    }

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Handler> table = new HashMap<>();
    private final Map<String, Boolean> needsSession = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();   // sessionid -> operator serialid
    private final Map<String, JsonObject> sms = new HashMap<>();    // serialno -> phone, code, valid
    private final Map<String, Map<String, byte[]>> uploads = new HashMap<>(); // instituteid -> files
    private final SecureRandom random = new SecureRandom();
    private int nextId = 5000;

    private StubServer(String host, int port) throws IOException {
        db = loadSeed();
        generateSeries();
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer("127.0.0.1", port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The in-memory state (seed data as changed by requests). */
    public JsonObject state() {
        return db;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> net = iniSection(Paths.get("src/main/assets/config.ini"), "net");
        String host = net.getOrDefault("ip", "127.0.0.1");
        int port = Integer.parseInt(net.getOrDefault("port", "18080"));
        StubServer s = new StubServer(host, port);
        System.out.println("StubServer listening on http://" + host + ":" + s.port() + "/");
    }

    // ---- handler table

    private void routes() {
        open("version/check.service", this::checkUpdate);
        open("login/instnos.service", this::instNos);
        open("login/login.service", this::login);
        open("sys/smscode.service", this::smsCode);
        open("sys/validatesmscode.service", this::validateSms);
        open("user/register.service", this::register);
        open("user/enptridtypelist.service", c -> obj("typelist", db.get("idtypes")));
        open("user/eidtypelist.service", c -> obj("ittypelist", db.get("instidtypes")));
        open("user/gesturepwdlogin.service", this::gestureLogin);
        auth("login/logout.service", c -> {
            sessions.remove(c.sid);
            return new JsonObject();
        });
        auth("user/gesturepwd.service", this::gestureSetting);
        auth("user/opennotice.service", c -> notice(c, "1"));
        auth("user/closenotice.service", c -> notice(c, "0"));
        auth("user/reddot.service", c -> redDot());
        auth("inst/inst.service", c -> instOut(c.inst));
        auth("asset/custasset.service", c -> assetInfo(c.inst));
        auth("asset/macprofit.service", c -> obj("macprofitlist", list(c.inst, "macprofits")));
        auth("asset/macprofitmap.service", this::macProfitMap);
        auth("asset/pledgeassetlist.service", c -> obj("pledgeassetlist", list(c.inst, "pledges")));
        auth("vip/ownlist.service", c -> obj("vipownlist", list(c.inst, "vipown")));
        auth("fund/fundassetlist.service", this::fundAssets);
        auth("tradequery/mac.service", c -> obj("mactradelist", list(c.inst, "mactrades")));
        auth("tradequery/vip.service", c -> obj("viptradelist", list(c.inst, "viptrades")));
        auth("tradequery/fund.service", this::fundTrades);
        auth("tradequery/reviewlist.service", this::reviewList);
        auth("trade/reviewpass.service", c -> review(c, "C", "N"));
        auth("trade/reviewreject.service", c -> review(c, "F", "N"));
        auth("trade/reviewcancellation.service", c -> review(c, "Y", "NW"));
        auth("message/list.service", this::messageList);
        auth("message/detail.service", this::messageDetail);
        auth("suggest/add.service", this::suggest);
        auth("user/childrenlist.service", this::childrenList);
        auth("user/rolelist.service", c -> obj("rolelist", filter(db.getAsJsonArray("roles"), "code", ADMIN, false)));
        auth("user/add.service", this::addUser);
        auth("user/modify.service", this::modifyUser);
        auth("user/del.service", this::deleteUser);
        auth("user/checkpwd.service", this::checkPwd);
        auth("user/modifypwd.service", this::modifyPwd);
        auth("user/settradepwd.service", this::setTradePwd);
        auth("user/resetpwd.service", this::resetPwd);
        auth("user/banklist.service", c -> obj("banklist", db.get("banks")));
        auth("user/provincecitys.service", c -> obj("provincecitylist", db.get("provinces")));
        auth("user/provice.service", c -> obj("provincelist", column(db.getAsJsonArray("provinces"), "province")));
        auth("user/city.service", this::cities);
        auth("user/bankbranch.service", this::bankBranches);
        auth("user/bindbank.service", this::bindBank);
        auth("user/uploadfile.service", this::uploadFile);
        auth("vip/list.service", this::vipList);
        auth("vip/detail.service", this::vipDetail);
        auth("vip/order.service", this::order);
        auth("fund/list.service", this::fundList);
        auth("fund/detail.service", this::fundDetail);
        auth("fund/nav.service", this::navList);
    }

    private void open(String url, Handler h) {
        table.put(url, h);
        needsSession.put(url, false);
    }

    private void auth(String url, Handler h) {
        table.put(url, h);
        needsSession.put(url, true);
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        String url = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject reply;
        try {
            Handler h = table.get(url);
            if (h == null) {
                throw new Refusal(E_NOT_FOUND, "未知的服务: " + url);
            }
            Call c = readCall(ex);
            String serialid = c.sid == null ? null : sessions.get(c.sid);
            if (serialid != null) {
                c.op = find(db.getAsJsonArray("operators"), "serialid", serialid);
                c.inst = c.op == null ? null : find(db.getAsJsonArray("institutions"), "instituteid", str(c.op, "instituteid"));
            }
            if (needsSession.get(url) && c.inst == null) {
                throw new Refusal(E_SID, "登录已失效，请重新登录");
            }
            reply = obj("retcode", 0, "retmsg", "ok", "data", h.handle(c));
        } catch (Refusal r) {
            reply = obj("retcode", r.code, "retmsg", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = obj("retcode", E_INPUT, "retmsg", "请求数据有误");
        }
        System.out.println("[stub] " + url + " -> " + reply.get("retcode") + " " + reply.get("retmsg").getAsString());
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the urlencoded form and the session from the form or the cookie. */
    private Call readCall(HttpExchange ex) throws IOException {
        Call c = new Call();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String data = form.get("data");
        if (data != null && !data.isBlank()) {
            c.data = JsonParser.parseString(data).getAsJsonObject();
        }
        c.sid = form.get("sessionid");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if ((c.sid == null || c.sid.isEmpty()) && cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("JSESSIONID=")) {
                    c.sid = part.trim().substring(11);
                }
            }
        }
        return c;
    }

    // ---- start, update, login

    private JsonObject checkUpdate(Call c) {
        JsonObject reply = db.getAsJsonObject("version").deepCopy();
        JsonObject configuration = redDot();
        if (str(configuration, "hashvalue").equals(c.s("hashvalue"))) {
            configuration.remove("contents");
        }
        reply.add("configuration", configuration);
        return reply;
    }

    private JsonObject redDot() {
        JsonArray tree = db.getAsJsonArray("reddot");
        return obj("hashvalue", sha256(tree.toString()), "contents", tree.deepCopy());
    }

    private JsonObject instNos(Call c) throws Refusal {
        List<JsonObject> ops = operatorsByMobile(c.s("mobileNo"));
        Map<String, JsonObject> byInst = new LinkedHashMap<>();
        for (JsonObject op : ops) {
            JsonObject inst = instOf(op);
            JsonObject entry = byInst.computeIfAbsent(str(inst, "instituteid"), k -> obj(
                    "instidtype", inst.get("instidtype"), "instidno", inst.get("instidno"), "rolelist", new JsonArray()));
            entry.getAsJsonArray("rolelist").add(roleName(str(op, "rolecode")));
        }
        JsonArray list = new JsonArray();
        byInst.values().forEach(list::add);
        return obj("instnorolelist", list);
    }

    private JsonObject login(Call c) throws Refusal {
        JsonObject op = null;
        for (JsonObject candidate : operatorsByMobile(c.s("mobileNo"))) {
            JsonObject inst = instOf(candidate);
            if (str(inst, "instidno").equals(c.s("instIdNo"))
                    && (c.s("instIdTp").isEmpty() || str(inst, "instidtype").equals(c.s("instIdTp")))
                    && roleName(str(candidate, "rolecode")).equals(c.s("role"))) {
                op = candidate;
            }
        }
        need(op != null, E_LOGIN, "机构证件号码或用户角色不正确");
        need(str(op, "loginpwd").equals(c.s("password")), E_PWD, "登录密码错误");
        if (!c.s("deviceToken").isEmpty()) {
            op.addProperty("devicetoken", c.s("deviceToken"));
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, str(op, "serialid"));
        JsonObject info = opOut(op);
        info.addProperty("sessionid", sid);
        return obj("operatorinfo", info, "instinfo", instOut(instOf(op)));
    }

    /** Gesture login goes on with the stored session; 10000 tells the app to drop it and log in again. */
    private JsonObject gestureLogin(Call c) throws Refusal {
        need(c.inst != null && !"0".equals(str(c.op, "gesture")) && !"y".equals(str(c.op, "isloginpwdreset")),
                E_GESTURE, "手势登录已失效，请使用密码登录");
        return obj("serialid", c.op.get("serialid"));
    }

    private JsonObject gestureSetting(Call c) throws Refusal {
        need(c.s("optype").matches("[01]"), E_INPUT, "操作类型有误");
        c.op.addProperty("gesture", c.s("optype"));
        return obj("optype", c.s("optype"));
    }

    private JsonObject notice(Call c, String on) {
        c.op.addProperty("notice", on);
        if (!c.s("devicetoken").isEmpty()) {
            c.op.addProperty("devicetoken", c.s("devicetoken"));
        }
        return obj("notice", on);
    }

    // ---- SMS and registration

    private JsonObject smsCode(Call c) throws Refusal {
        need(c.s("phonenum").matches("1\\d{10}"), E_INPUT, "请输入正确的手机号码");
        String serialno = "S" + (nextId++);
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sms.put(serialno, obj("phone", c.s("phonenum"), "code", code, "valid", false));
        System.out.println("[stub] SMS to " + c.s("phonenum") + ": verification code " + code + " (serialno " + serialno + ")");
        return obj("serialno", serialno);
    }

    private JsonObject validateSms(Call c) throws Refusal {
        JsonObject entry = sms.get(c.s("serialno"));
        need(entry != null, E_SMS, "请先获取短信验证码");
        need(str(entry, "code").equals(c.s("verifycode")), E_SMS, "短信验证码错误");
        entry.addProperty("valid", true);
        return obj("serialno", c.s("serialno"));
    }

    private JsonObject register(Call c) throws Refusal {
        JsonObject entry = sms.get(c.s("serialno"));
        need(entry != null && entry.get("valid").getAsBoolean() && str(entry, "phone").equals(c.s("adminphone")),
                E_SMS, "手机号码未通过短信验证");
        for (String key : new String[]{"instname", "instidno", "password", "entprname", "entpridno"}) {
            need(!c.s(key).isEmpty(), E_INPUT, "请填写完整的注册信息");
        }
        need(find(db.getAsJsonArray("institutions"), "instidno", c.s("instidno")) == null, E_EXISTS, "该机构已注册");
        sms.remove(c.s("serialno"));
        String instId = String.valueOf(nextId++);
        JsonObject inst = obj("instituteid", instId, "instname", c.s("instname"), "instidtype", c.s("instidtype"),
                "instidno", c.s("instidno"), "legalname", c.s("entprname"), "legalidtype", c.s("entpridtype"),
                "legalidno", c.s("entpridno"), "legalidvaliddate", c.s("entpridvaliddate"), "adminphone", c.s("adminphone"),
                "balance", "0.00", "ontheway", "0.00", "repaytotal", "0.00");
        db.getAsJsonArray("institutions").add(inst);
        JsonObject op = obj("serialid", String.valueOf(nextId++), "instituteid", instId, "opname", c.s("entprname"),
                "mobileno", c.s("adminphone"), "idno", "", "rolecode", ADMIN, "opst", "0", "isfirstlogin", "y",
                "isloginpwdreset", "n", "istradepwdreset", "n", "profileintegrate", "0", "creatorid", "",
                "loginpwd", c.s("password"), "tradepwd", "");
        db.getAsJsonArray("operators").add(op);
        return obj("instinfo", instOut(inst), "operatorinfo", opOut(op));
    }

    // ---- profile: bank card, uploads

    private JsonObject cities(Call c) throws Refusal {
        JsonObject p = find(db.getAsJsonArray("provinces"), "province", c.s("province"));
        need(p != null, E_NOT_FOUND, "未找到该省份");
        return obj("citylist", p.get("citylist"));
    }

    private JsonObject bankBranches(Call c) {
        JsonObject bank = find(db.getAsJsonArray("banks"), "bankname", c.s("bankname"));
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("branches")) {
            JsonObject b = e.getAsJsonObject();
            if ((c.s("province").isEmpty() || str(b, "provincename").equals(c.s("province")))
                    && (c.s("city").isEmpty() || str(b, "cityname").equals(c.s("city")))
                    && (c.s("bankname").isEmpty() || bank != null && str(bank, "inbankno").equals(str(b, "bankno")))
                    && str(b, "branchname").contains(c.s("keyword"))) {
                list.add(b);
            }
        }
        return obj("branchlist", list);
    }

    private JsonObject bindBank(Call c) throws Refusal {
        need(!c.s("accname").isEmpty(), E_INPUT, "请输入账户名称");
        need(c.s("bankaccno").matches("\\d{8,30}"), E_INPUT, "请输入正确的银行账号");
        need(find(db.getAsJsonArray("banks"), "inbankno", c.s("bankno")) != null, E_INPUT, "请选择开户银行");
        need(!c.s("branchname").isEmpty(), E_INPUT, "请选择开户网点");
        c.inst.addProperty("bankno", c.s("bankno"));
        c.inst.addProperty("bankaccountno", c.s("bankaccno"));
        c.inst.addProperty("bankbranchname", c.s("branchname"));
        c.inst.addProperty("bankaccname", c.s("accname"));
        c.inst.addProperty("unionbankno", c.s("unionbankno"));
        c.op.addProperty("profileintegrate", "2");
        return instOut(c.inst);
    }

    /** The images come Base64-encoded in the body (the app's MultiUploadFile); the app reads nothing back. */
    private JsonObject uploadFile(Call c) throws Refusal {
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (c.data.has("images")) {
            for (JsonElement e : c.data.getAsJsonArray("images")) {
                files.put(str(e.getAsJsonObject(), "name"), Base64.getMimeDecoder().decode(str(e.getAsJsonObject(), "data")));
            }
        }
        need(!files.isEmpty(), E_INPUT, "请选择要上传的证件照片");
        uploads.computeIfAbsent(str(c.inst, "instituteid"), k -> new LinkedHashMap<>()).putAll(files);
        c.op.addProperty("profileintegrate", "3");
        return new JsonObject();
    }

    /** Files uploaded by an institution, by name (for checks). */
    public Map<String, byte[]> uploads(String instituteid) {
        return uploads.getOrDefault(instituteid, new LinkedHashMap<>());
    }

    // ---- assets

    private JsonObject assetInfo(JsonObject inst) {
        BigDecimal balance = num(inst, "balance");
        BigDecimal vip = sum(list(inst, "vipown"), "amt");
        BigDecimal fund = sum(fundAssetRows(inst), "marketvalue");
        JsonArray profits = list(inst, "macprofits");
        JsonArray yields = db.getAsJsonArray("macyields");
        return obj("maaccobalance", money(balance), "ontheway", str(inst, "ontheway"), "vipasset", money(vip),
                "fundasset", money(fund), "pledgebalance", money(sum(list(inst, "pledges"), "subamt")),
                "repaytotal", str(inst, "repaytotal"), "mactotalprofit", money(sum(profits, "amt")),
                "maclastprofit", profits.size() == 0 ? "0.00" : str(profits.get(0).getAsJsonObject(), "amt"),
                "yield", str(yields.get(0).getAsJsonObject(), "yield"), "profitperw", perTenThousand(yields),
                "totalasset", money(balance.add(vip).add(fund)));
    }

    private JsonObject macProfitMap(Call c) {
        JsonArray yields = db.getAsJsonArray("macyields");
        return obj("latestyield", str(yields.get(0).getAsJsonObject(), "yield"), "profitperw", perTenThousand(yields),
                "curworkdate", str(yields.get(0).getAsJsonObject(), "workdate"), "macyieldlist", yields);
    }

    /** The day's profit of 10,000 in the cash account at the latest annual yield. */
    private static String perTenThousand(JsonArray yields) {
        return new BigDecimal(str(yields.get(0).getAsJsonObject(), "yield")).multiply(BigDecimal.valueOf(10000))
                .divide(BigDecimal.valueOf(365), 4, RoundingMode.HALF_UP).toPlainString();
    }

    private JsonObject fundAssets(Call c) {
        JsonArray rows = fundAssetRows(c.inst);
        return obj("fundassetlist", rows, "totalprofit", money(sum(rows, "profit")));
    }

    /** Holdings valued at their fund's latest net value. */
    private JsonArray fundAssetRows(JsonObject inst) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(inst, "fundassets")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonObject fund = find(db.getAsJsonArray("funds"), "fundid", str(row, "fundid"));
            JsonObject nav = fund.getAsJsonArray("navs").get(0).getAsJsonObject();
            BigDecimal value = num(row, "balance").multiply(num(nav, "nav"));
            int pledged = 0;
            for (JsonElement p : list(inst, "pledges")) {
                pledged += str(p.getAsJsonObject(), "fundid").equals(str(row, "fundid")) ? 1 : 0;
            }
            String profit = money(value.subtract(num(row, "purchaseamt")));
            merge(row, "fundnm", fund.get("fundnm"), "fundtype", fund.get("fundtp"), "fundst", fund.get("fundst"),
                    "navvalue", nav.get("nav"), "navdate", nav.get("navdate"), "dailygrowthrate", nav.get("dailygrowthrate"),
                    "marketvalue", money(value), "profit", profit, "balanceprofit", profit, "pledgeCount", pledged);
            rows.add(row);
        }
        return rows;
    }

    private JsonObject fundTrades(Call c) {
        JsonArray rows = c.s("apkind").isEmpty() ? list(c.inst, "fundtrades") : filter(list(c.inst, "fundtrades"), "apkind", c.s("apkind"), true);
        return obj("fundtradelist", page(rows, c));
    }

    // ---- business review

    private JsonObject reviewList(Call c) throws Refusal {
        need(c.s("instituteid").isEmpty() || c.s("instituteid").equals(str(c.inst, "instituteid")), E_RIGHT, "无权查看该机构的业务");
        JsonArray rows = new JsonArray();
        for (JsonElement e : list(c.inst, "reviews")) {
            String status = str(e.getAsJsonObject(), "status");
            // "N" asks for the items still open: waiting for review (N) or for application (W)
            if (c.s("status").isEmpty() || status.equals(c.s("status")) || "N".equals(c.s("status")) && "W".equals(status)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("statusdesc", statusText(status));
                rows.add(row);
            }
        }
        return obj("reviewlist", page(rows, c));
    }

    /** Moves a review item from one of the states in {@code from} to {@code to}. */
    private JsonObject review(Call c, String to, String from) throws Refusal {
        String role = str(c.op, "rolecode");
        need("00003".equals(role) || "00004".equals(role), E_RIGHT, "当前用户没有复核权限");
        need(c.s("opserialid").isEmpty() || c.s("opserialid").equals(str(c.op, "serialid")), E_RIGHT, "操作员与登录用户不符");
        JsonObject item = find(list(c.inst, "reviews"), "serialno", c.s("serialno"));
        need(item != null, E_NOT_FOUND, "未找到该笔业务");
        need(from.contains(str(item, "status")), E_STATE, "该笔业务当前状态为" + statusText(str(item, "status")) + "，不能办理");
        item.addProperty("status", to);
        if (!"C".equals(to)) {
            // closed or cancelled: the amount taken from the cash account goes back to it
            c.inst.addProperty("balance", money(num(c.inst, "balance").add(num(item, "refund"))));
            item.addProperty("refund", "0");
        } else if ("vip".equals(str(item, "from"))) {
            JsonObject product = find(db.getAsJsonArray("products"), "productid", str(item, "fundid"));
            list(c.inst, "vipown").add(obj("productname", product.get("productname"), "amt", item.get("amount"),
                    "expectedyield", product.get("basicyield"), "buydate", today(), "duedate",
                    LocalDate.now().plusDays(Integer.parseInt(str(product, "investperiod").replaceAll("\\D", ""))).toString(),
                    "yieldName", product.get("yieldname")));
        }
        for (String records : new String[]{"viptrades", "fundtrades", "mactrades"}) {
            JsonObject record = find(list(c.inst, records), "serialno", c.s("serialno"));
            if (record != null) {
                record.addProperty(record.has("payst") ? "payst" : "statusdesc", statusText(to));
            }
        }
        return obj("serialno", c.s("serialno"), "status", to, "statusdesc", statusText(to));
    }

    private static String statusText(String status) {
        switch (status) {
            case "N": return "待复核";
            case "W": return "待申请";
            case "Y": return "已撤单";
            case "C": return "复核完成";
            case "F": return "交易关闭";
            default: return status;
        }
    }

    // ---- messages, suggestions

    private JsonObject messageList(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : visibleMessages(c)) {
            // showTips "1" asks for the notices only, "0" for all messages
            if (!"1".equals(c.s("showTips")) || !"0".equals(str(m, "messagetype"))) {
                rows.add(m);
            }
        }
        return obj("messagelist", rows);
    }

    private JsonObject messageDetail(Call c) throws Refusal {
        for (JsonObject m : visibleMessages(c)) {
            if (str(m, "messageid").equals(c.s("messageId"))) {
                return m;
            }
        }
        throw new Refusal(E_NOT_FOUND, "消息不存在");
    }

    /** The institution's messages and those for everyone, newest first. */
    private List<JsonObject> visibleMessages(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("messages")) {
            String inst = str(e.getAsJsonObject(), "instituteid");
            if (inst.isEmpty() || inst.equals(str(c.inst, "instituteid"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> str(b, "publishdate").compareTo(str(a, "publishdate")));
        return rows;
    }

    private JsonObject suggest(Call c) throws Refusal {
        need(!c.s("content").trim().isEmpty(), E_INPUT, "请输入您的建议");
        if (!db.has("suggestions")) {
            db.add("suggestions", new JsonArray());
        }
        db.getAsJsonArray("suggestions").add(obj("serialid", c.op.get("serialid"), "content", c.s("content"), "date", today()));
        System.out.println("[stub] suggestion from " + str(c.op, "serialid") + ": " + c.s("content"));
        return new JsonObject();
    }

    // ---- user management

    private JsonObject childrenList(Call c) throws Refusal {
        needAdmin(c);
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("operators")) {
            JsonObject op = e.getAsJsonObject();
            if (str(op, "instituteid").equals(str(c.inst, "instituteid")) && op != c.op) {
                rows.add(opOut(op));
            }
        }
        return obj("operatorList", rows);
    }

    private JsonObject addUser(Call c) throws Refusal {
        needAdmin(c);
        checkOperator(c);
        String role = c.s("rolecode");
        for (JsonElement e : db.getAsJsonArray("operators")) {
            JsonObject op = e.getAsJsonObject();
            need(!(str(op, "instituteid").equals(str(c.inst, "instituteid")) && str(op, "mobileno").equals(c.s("mobileno"))
                    && str(op, "rolecode").equals(role)), E_EXISTS, "该手机号码已有此角色的用户");
        }
        String pwd = newPassword();
        JsonObject op = obj("serialid", String.valueOf(nextId++), "instituteid", c.inst.get("instituteid"), "opname", c.s("opname"),
                "mobileno", c.s("mobileno"), "idno", c.s("idno"), "rolecode", role, "opst", "0", "isfirstlogin", "n",
                "isloginpwdreset", "n", "istradepwdreset", "n", "profileintegrate", str(c.op, "profileintegrate"),
                "creatorid", c.op.get("serialid"), "loginpwd", sha256(pwd), "tradepwd", "");
        db.getAsJsonArray("operators").add(op);
        System.out.println("[stub] SMS to " + c.s("mobileno") + ": initial login password " + pwd);
        return opOut(op);
    }

    private JsonObject modifyUser(Call c) throws Refusal {
        needAdmin(c);
        JsonObject op = child(c, c.s("serialid"));
        checkOperator(c);
        for (String key : new String[]{"opname", "mobileno", "idno", "rolecode"}) {
            op.addProperty(key, c.s(key));
        }
        return opOut(op);
    }

    private JsonObject deleteUser(Call c) throws Refusal {
        needAdmin(c);
        JsonObject op = child(c, c.s("serialid"));
        need(op != c.op, E_STATE, "不能删除当前登录的用户");
        db.getAsJsonArray("operators").remove(op);
        sessions.values().removeIf(str(op, "serialid")::equals);
        return obj("serialid", op.get("serialid"));
    }

    private void checkOperator(Call c) throws Refusal {
        need(!c.s("opname").trim().isEmpty(), E_INPUT, "请输入用户姓名");
        need(c.s("mobileno").matches("1\\d{10}"), E_INPUT, "请输入正确的手机号码");
        need(!ADMIN.equals(c.s("rolecode")) && find(db.getAsJsonArray("roles"), "code", c.s("rolecode")) != null,
                E_INPUT, "请选择用户角色");
    }

    private JsonObject child(Call c, String serialid) throws Refusal {
        JsonObject op = find(db.getAsJsonArray("operators"), "serialid", serialid);
        need(op != null && str(op, "instituteid").equals(str(c.inst, "instituteid")), E_NOT_FOUND, "用户不存在");
        return op;
    }

    private static void needAdmin(Call c) throws Refusal {
        need(ADMIN.equals(str(c.op, "rolecode")), E_RIGHT, "只有管理员可以管理用户");
    }

    // ---- passwords

    private JsonObject checkPwd(Call c) throws Refusal {
        checkPassword(c.op, c.s("pwdtype"), c.s("password"));
        return new JsonObject();
    }

    private JsonObject modifyPwd(Call c) throws Refusal {
        checkPassword(c.op, c.s("pwdtype"), c.s("oldpwd"));
        need(!c.s("newpwd").isEmpty(), E_INPUT, "请输入新密码");
        need(!c.s("newpwd").equals(c.s("oldpwd")), E_INPUT, "新密码不能与原密码相同");
        if ("1".equals(c.s("pwdtype"))) {
            merge(c.op, "loginpwd", c.s("newpwd"), "isfirstlogin", "y", "isloginpwdreset", "n");
        } else {
            merge(c.op, "tradepwd", c.s("newpwd"), "istradepwdreset", "n");
        }
        return opOut(c.op);
    }

    private JsonObject setTradePwd(Call c) throws Refusal {
        need(!c.s("tradepwd").isEmpty(), E_INPUT, "请输入交易密码");
        merge(c.op, "tradepwd", c.s("tradepwd"), "istradepwdreset", "n");
        return opOut(c.op);
    }

    /** An administrator, confirming with his trade password, gives an operator a new password. */
    private JsonObject resetPwd(Call c) throws Refusal {
        needAdmin(c);
        need(c.s("adminserialid").isEmpty() || c.s("adminserialid").equals(str(c.op, "serialid")), E_RIGHT, "管理员与登录用户不符");
        checkPassword(c.op, "2", c.s("tradepwd"));
        JsonObject op = child(c, c.s("opserialid"));
        need(c.s("pwdkind").matches("[12]"), E_INPUT, "密码类型有误");
        String pwd = newPassword();
        boolean login = "1".equals(c.s("pwdkind"));
        merge(op, login ? "loginpwd" : "tradepwd", sha256(pwd), login ? "isloginpwdreset" : "istradepwdreset", "y");
        System.out.println("[stub] SMS to " + str(op, "mobileno") + ": new " + (login ? "login" : "trade") + " password " + pwd);
        return obj("serialid", op.get("serialid"));
    }

    private static void checkPassword(JsonObject op, String type, String digest) throws Refusal {
        need(type.matches("[12]"), E_INPUT, "密码类型有误");
        if ("1".equals(type)) {
            need(str(op, "loginpwd").equals(digest), E_PWD, "登录密码错误");
        } else {
            need(!str(op, "tradepwd").isEmpty(), E_TRADE_PWD, "尚未设置交易密码");
            need(str(op, "tradepwd").equals(digest), E_TRADE_PWD, "交易密码错误");
        }
    }

    private String newPassword() {
        return String.format(Locale.ROOT, "%08d", random.nextInt(100000000));
    }

    // ---- products and funds

    private JsonObject vipList(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("products")) {
            rows.add(pick(e.getAsJsonObject(), "productid", "productname", "investperiod", "basicyield", "isorder", "orderlimit", "yieldname"));
        }
        return obj("viplist", rows);
    }

    private JsonObject vipDetail(Call c) throws Refusal {
        return product(c.s("productId")).deepCopy();
    }

    private JsonObject product(String id) throws Refusal {
        JsonObject p = find(db.getAsJsonArray("products"), "productid", id);
        need(p != null, E_NOT_FOUND, "产品不存在");
        return p;
    }

    /** A booking: checked against the product and the cash account, then waits for review. */
    private JsonObject order(Call c) throws Refusal {
        JsonObject p = product(c.s("productId"));
        need(p.get("isorder").getAsBoolean(), E_STATE, "该产品暂不接受预约");
        BigDecimal amt;
        try {
            amt = new BigDecimal(c.s("amt").replace(",", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(E_INPUT, "请输入正确的预约金额");
        }
        need(amt.signum() > 0, E_INPUT, "请输入正确的预约金额");
        need(amt.compareTo(num(p, "orderlimit")) >= 0, E_INPUT, "预约金额不能低于" + str(p, "orderlimit") + "元");
        BigDecimal balance = num(c.inst, "balance");
        need(amt.compareTo(balance) <= 0, E_BALANCE, "预约金额超过现金宝可用余额");
        c.inst.addProperty("balance", money(balance.subtract(amt)));
        String serialno = "T" + (nextId++);
        BigDecimal rate = num(p.getAsJsonObject("tradefee"), "subrate");
        prepend(list(c.inst, "viptrades"), obj("serialno", serialno, "workdate", today(), "amt", money(amt), "payst", statusText("N"),
                "apkindnm", "预约", "fundnm", p.get("productname")));
        prepend(list(c.inst, "reviews"), obj("serialno", serialno, "fundnm", p.get("productname"), "fundid", p.get("productid"),
                "tradetp", "020", "tradetpdesc", "预约", "tradedt", today(), "amount", money(amt), "traderatio", rate.toPlainString(),
                "tradefee", money(amt.multiply(rate)), "status", "N", "from", "vip", "apkind", "020", "apkinddesc", "预约",
                "refund", money(amt)));
        return obj("serialno", serialno, "amt", money(amt), "maaccobalance", str(c.inst, "balance"));
    }

    private JsonObject fundList(Call c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("funds")) {
            if (c.s("fundtype").isEmpty() || str(e.getAsJsonObject(), "fundtp").equals(c.s("fundtype"))) {
                rows.add(fundItem(e.getAsJsonObject()));
            }
        }
        return obj("fundlist", rows);
    }

    private JsonObject fundDetail(Call c) throws Refusal {
        JsonObject f = fund(c.s("fundid"));
        JsonObject d = fundItem(f);
        merge(d, "quaterreturn", d.get("quarterreturn"), "monthlyreturn", change(f, 21), "halfyearreturn", change(f, 126),
                "yearreturn", change(f, 250), "frombuildreturn", change(f, f.getAsJsonArray("navs").size() - 1),
                "origratio", f.get("origsubratio"), "purratio", f.get("realsubratio"), "ackbidday", f.get("ackbidday"),
                "redtransferday", f.get("redtransferday"), "managerlist", f.get("managerlist"), "redeemfeelist", f.get("redeemfeelist"));
        return obj("funddetail", d);
    }

    private JsonObject navList(Call c) throws Refusal {
        JsonArray navs = fund(c.s("fundid")).getAsJsonArray("navs");
        int count = c.s("count").matches("\\d+") ? Math.min(Integer.parseInt(c.s("count")), navs.size()) : navs.size();
        JsonArray rows = new JsonArray();
        for (int i = 0; i < count; i++) {
            rows.add(navs.get(i));
        }
        return obj("navitems", rows);
    }

    private JsonObject fund(String id) throws Refusal {
        JsonObject f = find(db.getAsJsonArray("funds"), "fundid", id);
        need(f != null, E_NOT_FOUND, "基金不存在");
        return f;
    }

    private static JsonObject fundItem(JsonObject f) {
        JsonObject nav = f.getAsJsonArray("navs").get(0).getAsJsonObject();
        return obj("fundid", f.get("fundid"), "fundnm", f.get("fundnm"), "fundtp", f.get("fundtp"), "fundtpdesc", f.get("fundtpdesc"),
                "fundst", f.get("fundst"), "nav", nav.get("nav"), "navdate", nav.get("navdate"), "dailygrowthrate", nav.get("dailygrowthrate"),
                "yield", change(f, 21), "quarterreturn", change(f, 63), "origsubratio", f.get("origsubratio"),
                "realsubratio", f.get("realsubratio"));
    }

    /** Growth in percent of the latest net value over the one {@code days} trading days before. */
    private static String change(JsonObject f, int days) {
        JsonArray navs = f.getAsJsonArray("navs");
        BigDecimal now = num(navs.get(0).getAsJsonObject(), "nav");
        BigDecimal then = num(navs.get(Math.min(days, navs.size() - 1)).getAsJsonObject(), "nav");
        return now.subtract(then).multiply(BigDecimal.valueOf(100)).divide(then, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Net values of each fund and the cash account's yields for the last 400 working days, newest
     * first (a random walk from the seed's start value, drift and volatility, seeded by the fund
     * id so each start gives the same series), and each institution's daily cash account profits.
     */
    private void generateSeries() {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = LocalDate.now(); days.size() < 400; d = d.minusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(d);
            }
        }
        for (JsonElement e : db.getAsJsonArray("funds")) {
            JsonObject f = e.getAsJsonObject();
            double[] nav = walk(new Random(str(f, "fundid").hashCode()), f.get("nav0").getAsDouble(),
                    f.get("drift").getAsDouble(), f.get("vol").getAsDouble(), true);
            JsonArray navs = new JsonArray();
            for (int i = 0; i < days.size(); i++) {
                double prev = i + 1 < days.size() ? nav[i + 1] : nav[i];
                navs.add(obj("navdate", days.get(i).toString(), "nav", String.format(Locale.ROOT, "%.4f", nav[i]),
                        "dailygrowthrate", String.format(Locale.ROOT, "%.2f", (nav[i] - prev) * 100 / prev)));
            }
            f.add("navs", navs);
        }
        JsonObject mac = db.getAsJsonObject("macfund");
        double[] yield = walk(new Random(42), mac.get("base").getAsDouble(), 0, mac.get("vol").getAsDouble(), false);
        JsonArray yields = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            yields.add(obj("workdate", days.get(i).toString(), "yield", String.format(Locale.ROOT, "%.5f", yield[i])));
        }
        db.add("macyields", yields);
        for (JsonElement e : db.getAsJsonArray("institutions")) {
            JsonObject inst = e.getAsJsonObject();
            JsonArray profits = new JsonArray();
            BigDecimal balance = num(inst, "balance");
            for (int i = 0; i < 30 && balance.signum() > 0; i++) {
                JsonObject y = yields.get(i).getAsJsonObject();
                profits.add(obj("workdate", y.get("workdate"), "amt", money(balance.multiply(num(y, "yield"))
                        .divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP)), "payst", "成功", "apkindnm", "收益结转",
                        "fundnm", mac.get("fundnm")));
            }
            inst.add("macprofits", profits);
        }
    }

    /** 400 values from start, oldest last: each step grows by drift and a normal move of vol. */
    private static double[] walk(Random r, double start, double drift, double vol, boolean relative) {
        double[] values = new double[400];
        double v = start;
        for (int i = values.length - 1; i >= 0; i--) {
            v = relative ? v * (1 + drift + vol * r.nextGaussian()) : Math.max(0.001, v + drift + vol * r.nextGaussian());
            values[i] = v;
        }
        return values;
    }

    // ---- model views

    /** An operator as the app's OperatorInfo reads it, without the password digests. */
    private JsonObject opOut(JsonObject op) {
        JsonObject out = op.deepCopy();
        for (String key : new String[]{"loginpwd", "tradepwd", "gesture", "notice", "devicetoken"}) {
            out.remove(key);
        }
        String role = roleName(str(op, "rolecode"));
        merge(out, "opid", op.get("serialid"), "instidno", instOf(op).get("instidno"), "role", role, "rolename", role);
        return out;
    }

    /** An institution as the app's InstInfo reads it. */
    private static JsonObject instOut(JsonObject inst) {
        return pick(inst, "instname", "instidtype", "instidno", "instadd", "instemail", "legalname", "legalphone", "legalidtype",
                "legalidno", "adminname", "adminphone", "adminidtype", "adminidno", "orgcode", "bankno", "bankaccountno",
                "bankbranchname", "instpostcode");
    }

    private String roleName(String code) {
        JsonObject role = find(db.getAsJsonArray("roles"), "code", code);
        return role == null ? code : str(role, "desc");
    }

    private JsonObject instOf(JsonObject op) {
        return find(db.getAsJsonArray("institutions"), "instituteid", str(op, "instituteid"));
    }

    private List<JsonObject> operatorsByMobile(String mobile) throws Refusal {
        need(mobile.matches("1\\d{10}"), E_INPUT, "请输入正确的手机号码");
        List<JsonObject> ops = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("operators")) {
            if (str(e.getAsJsonObject(), "mobileno").equals(mobile)) {
                ops.add(e.getAsJsonObject());
            }
        }
        need(!ops.isEmpty(), E_MOBILE, "手机号码未注册，请重新输入");
        return ops;
    }

    // ---- small helpers

    static void need(boolean ok, int code, String text) throws Refusal {
        if (!ok) {
            throw new Refusal(code, text);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal num(JsonObject o, String key) {
        String s = str(o, key).replace(",", "");
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal sum(JsonArray rows, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : rows) {
            total = total.add(num(e.getAsJsonObject(), key));
        }
        return total;
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Rows whose key equals value (keep true) or differs from it (keep false). */
    static JsonArray filter(JsonArray rows, String key, String value, boolean keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), key).equals(value) == keep) {
                out.add(e);
            }
        }
        return out;
    }

    /** The given keys of o (missing ones as ""). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, o.has(key) ? o.get(key) : new com.google.gson.JsonPrimitive(""));
        }
        return out;
    }

    static JsonArray column(JsonArray rows, String key) {
        JsonArray out = new JsonArray();
        rows.forEach(e -> out.add(e.getAsJsonObject().get(key)));
        return out;
    }

    /** The page that the body's pageno and pagesize ask for; all rows when they are not numbers. */
    static JsonArray page(JsonArray rows, Call c) {
        if (!c.s("pageno").matches("\\d+") || !c.s("pagesize").matches("[1-9]\\d*")) {
            return rows;
        }
        int size = Integer.parseInt(c.s("pagesize"));
        int from = (Math.max(1, Integer.parseInt(c.s("pageno"))) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The institution's list under key, made empty when missing. */
    static JsonArray list(JsonObject inst, String key) {
        if (!inst.has(key)) {
            inst.add(key, new JsonArray());
        }
        return inst.getAsJsonArray(key);
    }

    /** Adds e as the first row (lists are kept newest first). */
    static void prepend(JsonArray rows, JsonElement e) {
        rows.add(e);
        for (int i = rows.size() - 1; i > 0; i--) {
            rows.set(i, rows.get(i - 1));
        }
        rows.set(0, e);
    }

    static JsonObject obj(Object... keyValues) {
        return merge(new JsonObject(), keyValues);
    }

    static JsonObject merge(JsonObject o, Object... keyValues) {
        Gson gson = new Gson();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** seed.json from stubs/server/stubserver/ under the working directory (the project's). */
    static JsonObject loadSeed() throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get("stubs/server/stubserver/seed.json"))).getAsJsonObject();
    }

    static Map<String, String> iniSection(Path file, String section) throws IOException {
        Map<String, String> values = new HashMap<>();
        String current = "";
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                current = line.substring(1, line.length() - 1).trim();
            } else if (current.equals(section) && line.contains("=")) {
                values.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
            }
        }
        return values;
    }
}
