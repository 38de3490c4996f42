// Replacement for the app's own server (SWBLApi), which can't be had: a small working server on
// 127.0.0.1 that keeps its users in memory and answers the messages the app sends, using the app's
// own cs*/sc* protocol classes. Its config (sign-in days and task rows) is the data file
// config.json beside it.
package server;

import com.alibaba.fastjson.JSON;
import com.brirelor.dldr.Tool.Msg.csBillInfo;
import com.brirelor.dldr.Tool.Msg.csBindAli;
import com.brirelor.dldr.Tool.Msg.csBindMaster;
import com.brirelor.dldr.Tool.Msg.csExchangeRmb;
import com.brirelor.dldr.Tool.Msg.csLogin;
import com.brirelor.dldr.Tool.Msg.csMakeGold;
import com.brirelor.dldr.Tool.Msg.csMakeMoney;
import com.brirelor.dldr.Tool.Msg.csRegister;
import com.brirelor.dldr.Tool.Msg.csResetPassWord;
import com.brirelor.dldr.Tool.Msg.csSeacrhGX;
import com.brirelor.dldr.Tool.RecvMsg.BillInfo;
import com.brirelor.dldr.Tool.RecvMsg.Day7;
import com.brirelor.dldr.Tool.RecvMsg.SMemeber;
import com.brirelor.dldr.Tool.RecvMsg.Task;
import com.brirelor.dldr.Tool.RecvMsg.UserTaskState;
import com.brirelor.dldr.Tool.RecvMsg.scBindMaster;
import com.brirelor.dldr.Tool.RecvMsg.scBillInfo;
import com.brirelor.dldr.Tool.RecvMsg.scBindAli;
import com.brirelor.dldr.Tool.RecvMsg.scConfig;
import com.brirelor.dldr.Tool.RecvMsg.scExchangeRmb;
import com.brirelor.dldr.Tool.RecvMsg.scMakeGold;
import com.brirelor.dldr.Tool.RecvMsg.scMakeMoney;
import com.brirelor.dldr.Tool.RecvMsg.scMember;
import com.brirelor.dldr.Tool.RecvMsg.scSearchGX;
import com.brirelor.dldr.Tool.RecvMsg.scUserTaskList;
import com.brirelor.dldr.Tool.User.Result;
import com.brirelor.dldr.Tool.User.ScBase;
import com.brirelor.dldr.Tool.User.UserInfo;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {
    /**
     * Context path the server registers; any request under it reaches serve, and start appends it
     * to the base URL.
     */
    public static final String PATH = "/SWBL/SWBLApi/";
    /**
     * Null until start succeeds; afterwards every call to start returns this same value.
     */
    private static String base;

    /** A bill and the member it came from (0: the user's own). */
    static class Bill extends BillInfo {
        /**
         * Set only by bindMaster; bills made elsewhere keep 0, and member and the 116 branch of
         * handle match on it by id.
         */
        transient int from;
    }

    /**
     * Server-side account: info is the object sent back to the app, while pwd, scode and lastSign
     * never leave the server.
     */
    static class User {
        UserInfo info = new UserInfo();
        int id;
        String acc, pwd, scode, registertime;
        /**
         * Null before the first sign-in, which never equals today, so a new user's first sign-in
         * passes the daily check.
         */
        LocalDate lastSign;
        /**
         * Newest first, because bill inserts at index 0.
         */
        List<Bill> bills = new ArrayList<>();
    }

    /**
     * Three indexes over the same User objects; nothing removes entries, and neither login nor
     * resetPwd issues a new token, so a token stays valid while the process runs.
     */
    private final Map<String, User> byAcc = new HashMap<>();
    private final Map<Integer, User> byId = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    /**
     * Ids start at 1001, so they never equal the 0 that Parent and Bill.from use for none.
     */
    private int nextId = 1001;
    private final scConfig config;

    AppServer() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("config.json")) {
            config = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), scConfig.class);
        }
        // Sorted so that signIn's index cs.day - 1 follows the order of Day.
        config._day7.sort((a, b) -> a.Day.compareTo(b.Day));
        // Set once here because message 107 returns config directly, without passing through ok.
        config.ret = new Result(1, "成功!");
    }

    /** Starts the server once per JVM on a free port of 127.0.0.1; returns its base URL. */
    public static synchronized String start() {
        // Later calls reuse the first server instead of binding another port.
        if (base != null) return base;
        try {
            AppServer app = new AppServer();
            // Port 0 lets the system pick a free port; getAddress then reports the real one.
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext(PATH, app::serve);
            http.start();
            base = "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
            return base;
        } catch (IOException e) {
            // Base stays null on failure, so a later call to start tries again.
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String reply;
        // Answered without reading the body or taking the lock.
        if (ex.getRequestURI().getPath().endsWith("GetIp")) {
            reply = ex.getRemoteAddress().getAddress().getHostAddress();
        } else {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buf);
            Map<String, String> form = new HashMap<>();
            // Keys are not decoded; pairs without '=' or with an empty key are dropped, and a
            // repeated key keeps its last value. Example: "msgNum=100&msgData=%7B%7D" gives msgNum
            // "100" and msgData "{}".
            for (String pair : buf.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            // Keeps the user maps and nextId consistent when exchanges arrive concurrently.
            synchronized (this) {
                // A missing msgNum reaches handle as null and is rejected; a missing msgData
                // becomes an empty JSON object.
                reply = JSON.toJSONString(handle(form.get("msgNum"), form.getOrDefault("msgData", "{}")));
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        // Always status 200; failures are reported only through ret code -1 in the body.
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Failure reply with ret code -1 and no payload beyond the message.
     */
    static ScBase fail(String why) {
        ScBase sc = new ScBase();
        sc.ret = new Result(-1, why);
        return sc;
    }

    /**
     * Returns the same object typed as T, so each handler can return it in one expression.
     */
    static <T extends ScBase> T ok(T sc, String text) {
        sc.ret = new Result(1, text);
        return sc;
    }

    ScBase handle(String no, String data) {
        if ("100".equals(no)) return login(JSON.parseObject(data, csLogin.class));
        if ("101".equals(no)) return register(JSON.parseObject(data, csRegister.class));
        if ("110".equals(no)) return resetPwd(JSON.parseObject(data, csResetPassWord.class));
        // Accepts only 102 to 109, 112, 114 and 116 past this point; for example 111 fails here
        // before any token lookup.
        if (no == null || !no.matches("10[2-9]|112|114|116")) return fail("不支持的协议!");
        // A missing token yields null, which HashMap looks up as a key and finds no user.
        User u = byToken.get(JSON.parseObject(data).getString("token"));
        if (u == null) return fail("登录已失效,请重新登录!");
        switch (no) {
            case "102":
                return ok(u.info, "登录成功!");
            case "103":
                return bindAli(u, JSON.parseObject(data, csBindAli.class));
            case "104":
                return bindMaster(u, JSON.parseObject(data, csBindMaster.class));
            case "105":
                return team(u);
            case "106":
                return withdraw(u, JSON.parseObject(data, csMakeMoney.class));
            case "107":
                return config;
            case "108":
                return signIn(u, JSON.parseObject(data, csMakeGold.class));
            case "109":
                // Copies the bills newest first.
                scBillInfo bi = new scBillInfo();
                bi.info.addAll(u.bills);
                return ok(bi, "成功!");
            case "112":
                return taskStates(u);
            case "114":
                return exchange(u, JSON.parseObject(data, csExchangeRmb.class));
            // Only 116 reaches here: the bills this user earned from member id.
            default:
                scSearchGX gx = new scSearchGX();
                int from = JSON.parseObject(data, csSeacrhGX.class).id;
                for (Bill b : u.bills) if (b.from == from) gx.bills.add(b);
                return ok(gx, "成功!");
        }
    }

    ScBase login(csLogin cs) {
        User u = byAcc.get(cs.Acc);
        if (u == null) return fail("账号不存在!");
        if (!u.pwd.equals(cs.Pwd)) return fail(Result.PwdError.Data);
        return ok(u.info, "登录成功!");
    }

    ScBase register(csRegister cs) {
        // Lengths count chars; "abc12" has 5 and is refused.
        if (cs.Acc.length() < 6 || cs.Pwd.length() < 6 || cs.SCode.length() < 6) return fail(Result.RegisterError.Data);
        if (byAcc.containsKey(cs.Acc)) return fail("账号已存在!");
        User u = new User();
        u.id = nextId++;
        u.acc = cs.Acc;
        u.pwd = cs.Pwd;
        u.scode = cs.SCode;
        u.registertime = now();
        // Sixteen hex chars from a random UUID, then "-" and the id, e.g. "…-1001"; the id suffix
        // keeps tokens distinct between users.
        u.info.token = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + "-" + u.id;
        byAcc.put(u.acc, u);
        byId.put(u.id, u);
        byToken.put(u.info.token, u);
        return ok(u.info, "注册成功!");
    }

    ScBase resetPwd(csResetPassWord cs) {
        User u = byAcc.get(cs.acc);
        if (u == null) return fail("账号不存在!");
        // The token is left unchanged, so existing sessions keep working after a reset.
        if (!u.scode.equals(cs.sCode)) return fail("安全码错误!");
        u.pwd = cs.pwd;
        return ok(u.info, "密码已重置!");
    }

    ScBase bindAli(User u, csBindAli cs) {
        // An account can bind only once; there is no way to change it here.
        if (!u.info.ali.isEmpty()) return fail("已经绑定了支付宝!");
        u.info.ali = cs.ali;
        scBindAli sc = new scBindAli();
        sc.ali = cs.ali;
        return ok(sc, "绑定成功!");
    }

    /** The inviter earns the invite task's gold, as a bill that came from the new member. */
    ScBase bindMaster(User u, csBindMaster cs) {
        if (u.info.Parent > 0) return fail("错误,已经绑定了邀请人!");
        User p = byId.get(cs.Id);
        // Also refuses binding a user to itself.
        if (p == null || p == u) return fail("邀请人不存在!");
        u.info.Parent = p.id;
        int reward = 0;
        // The last task of Type 1 wins; with none, the reward is 0, yet a bill is still recorded.
        for (Task t : config._task) if (t.Type == 1) reward = t.Gold;
        p.info.gold += reward;
        bill(p, "邀请好友" + u.id + "奖励金币", reward, 1).from = u.id;
        scBindMaster sc = new scBindMaster();
        sc.parent = String.valueOf(p.id);
        return ok(sc, "绑定成功!");
    }

    ScBase team(User u) {
        scMember sc = new scMember();
        // First level: users whose Parent is u; second level: users whose Parent is any
        // first-level id.
        for (User m : byId.values()) if (m.info.Parent == u.id) sc.first.add(member(u, m));
        for (User m : byId.values()) {
            for (SMemeber f : sc.first) if (m.info.Parent == f.id) sc.second.add(member(u, m));
        }
        return ok(sc, "成功!");
    }

    SMemeber member(User u, User m) {
        SMemeber s = new SMemeber();
        s.id = m.id;
        s.registertime = m.registertime;
        // Only bindMaster creates bills with from set, crediting the direct parent, so
        // second-level members always show gx_price 0.
        for (Bill b : u.bills) if (b.from == m.id) s.gx_price += b.money;
        return s;
    }

    ScBase withdraw(User u, csMakeMoney cs) {
        // Checked in this order: minimum 20, payment account bound, balance. Example: rmb 25 and
        // price 20 leave 5.
        if (cs.price < 20) return fail("小于了最少提现金额20!");
        if (u.info.ali.isEmpty()) return fail("请绑定支付宝!");
        if (cs.price > u.info.rmb) return fail("你的余额不足!");
        u.info.rmb -= cs.price;
        // Passes state 0, where every income bill passes 1.
        bill(u, "提现支出", cs.price, 0);
        scMakeMoney sc = new scMakeMoney();
        sc.rmb = u.info.rmb;
        return ok(sc, "提现申请成功,等待审核!");
    }

    /** Only the day after the last one signed, once a calendar day; after the last day comes day 1. */
    ScBase signIn(User u, csMakeGold cs) {
        if (LocalDate.now().equals(u.lastSign)) return fail("今天已经签到过了!");
        List<Day7> days = config._day7;
        // The expected day is the one after Signinday, wrapping around: with 7 days, Signinday 7
        // gives 1 and a new user's 0 gives 1. The empty check avoids a modulo by zero, and a
        // passing day lies between 1 and size, so the get below stays in range.
        if (days.isEmpty() || cs.day != u.info.Signinday % days.size() + 1) return fail("签到天数不对!");
        int gold = days.get(cs.day - 1).Gold;
        u.info.gold += gold;
        u.info.Signinday = cs.day;
        u.lastSign = LocalDate.now();
        bill(u, "签到第" + cs.day + "天金币", gold, 1);
        scMakeGold sc = new scMakeGold();
        sc.day = cs.day;
        sc.gold = (int) u.info.gold;
        return ok(sc, "签到成功!");
    }

    /** Invite: has a member; invite code: has an inviter; the other tasks are never done here. */
    ScBase taskStates(User u) {
        scUserTaskList sc = new scUserTaskList();
        // Counts only direct invitees, not second-level ones.
        boolean hasMember = ((scMember) team(u)).first.size() > 0;
        for (Task t : config._task) {
            UserTaskState s = new UserTaskState();
            s.type = t.Type;
            // State 1 marks the task done, 0 not done.
            s.state = (t.Type == 1 && hasMember) || (t.Type == 4 && u.info.Parent > 0) ? 1 : 0;
            sc.utaskState.add(s);
        }
        return ok(sc, "成功!");
    }

    ScBase exchange(User u, csExchangeRmb cs) {
        // Whole thousands only: 2500 is refused, 3000 gives 3.0 rmb.
        if (cs.gold < 1000 || cs.gold % 1000 != 0) return fail("兑换的金币不合法!");
        if (cs.gold > u.info.gold) return fail("你没有这么多金币!");
        float rmb = cs.gold / 1000f;
        u.info.gold -= cs.gold;
        u.info.rmb += rmb;
        // allRmb only grows here; withdraw lowers rmb but not allRmb.
        u.info.allRmb += rmb;
        bill(u, "金币兑换", rmb, 1);
        scExchangeRmb sc = new scExchangeRmb();
        sc.rmb = u.info.rmb;
        sc.gold = (int) u.info.gold;
        return ok(sc, "兑换成功!");
    }

    /**
     * Returns the new bill so bindMaster can set its from.
     */
    static Bill bill(User u, String name, float money, int state) {
        Bill b = new Bill();
        b.name = name;
        b.money = money;
        b.state = state;
        b.time = now();
        u.bills.add(0, b);
        return b;
    }

    static String now() {
        // Minute precision, in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
