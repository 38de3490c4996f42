/*
 * Wraps each outgoing request as a two-entry map, with the message number under Protocol.msgNo and
 * the JSON body under Protocol.msgData, and passes it to HttpClient. Apart from callResetPwd, each
 * method fills a cs* object with the token of UserCtrl's current user, read at send time, so those
 * calls need a user set first; callResetPwd carries no token and can run before login. LoginInit
 * sends three requests at once, and handlers built by Fill parse and apply their replies.
 */
package com.brirelor.dldr.Tool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brirelor.dldr.Tool.Msg.Protocol;
import com.brirelor.dldr.Tool.Msg.csBillInfo;
import com.brirelor.dldr.Tool.Msg.csBindAli;
import com.brirelor.dldr.Tool.Msg.csConfig;
import com.brirelor.dldr.Tool.Msg.csExchangeRmb;
import com.brirelor.dldr.Tool.Msg.csMakeMoney;
import com.brirelor.dldr.Tool.Msg.csResetPassWord;
import com.brirelor.dldr.Tool.Msg.csSeacrhGX;
import com.brirelor.dldr.Tool.Msg.csSelfMember;
import com.brirelor.dldr.Tool.Msg.csToken;
import com.brirelor.dldr.Tool.Msg.csUserTaskList;
import com.brirelor.dldr.Tool.RecvMsg.scConfig;
import com.brirelor.dldr.Tool.RecvMsg.scMember;
import com.brirelor.dldr.Tool.RecvMsg.scUserTaskList;
import com.brirelor.dldr.Tool.User.ScBase;
import com.brirelor.dldr.Tool.User.UserCtrl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Builds the cs* messages with the stored user's token and sends them; replies go to the caller's
 * handler, except LoginInit's, which fill UserCtrl.
 */
public class InitNetMessage {
    public static InitNetMessage Self = new InitNetMessage();

    //发送一条协议消息，回复交给 handler
    public void Send(String no, String data, Handler handler) {
        // The map is built fresh for each call because HttpClient reads it later on its own
        // thread.
        Map<String, String> map = new HashMap<>();
        map.put(Protocol.msgNo, no);
        map.put(Protocol.msgData, data);
        HttpClient.Self.Send(map, handler);
    }

    /**
     * The token is read anew for each request, so a token replaced after login is used by the next
     * call.
     */
    private String Token() {
        return UserCtrl.Self.GetUserInfo().token;
    }

    //重置密码
    public void callResetPwd(String acc, String pwd, String sCode, Handler handler) {
        csResetPassWord cs = new csResetPassWord();
        cs.acc = acc;
        cs.pwd = pwd;
        cs.sCode = sCode;
        Send(Protocol.ResetPwdNo, cs.ToJson(), handler);
    }

    //账单
    public void callBillInfo(Handler handler) {
        csBillInfo cs = new csBillInfo();
        cs.token = Token();
        Send(Protocol.BillInfoNo, cs.ToJson(), handler);
    }

    //按下级id查账单
    public void callSearchGX(int id, Handler handler) {
        csSeacrhGX cs = new csSeacrhGX();
        cs.token = Token();
        cs.id = id;
        Send(Protocol.SeacrhGX, cs.ToJson(), handler);
    }

    public void callBindAli(String ali, String aliname, Handler handler) {
        csBindAli cs = new csBindAli();
        cs.token = Token();
        cs.ali = ali;
        cs.aliname = aliname;
        Send(Protocol.BindaliNo, cs.ToJson(), handler);
    }

    //提现
    public void callMakeMoney(float price, Handler handler) {
        csMakeMoney cs = new csMakeMoney();
        cs.token = Token();
        cs.price = price;
        Send(Protocol.MakeMoneyNo, cs.ToJson(), handler);
    }

    //金币兑换
    public void callExchangRmb(int gold, Handler handler) {
        csExchangeRmb cs = new csExchangeRmb();
        cs.token = Token();
        cs.gold = gold;
        Send(Protocol.ExChangeRmbNo, cs.ToJson(), handler);
    }

    //用Token重新取用户信息
    public void InitUser(Handler handler) {
        csToken cs = new csToken();
        cs.token = Token();
        Send(Protocol.TokenNo, cs.ToJson(), handler);
    }

    /**
     * Loads config, team and task states into UserCtrl. Replies that fail leave UserCtrl as it was.
     */
    public void LoginInit() {
        // The three requests run on separate threads, so their replies may come back in any order;
        // each handler writes only its own UserCtrl fields, so the order does not matter.
        csConfig config = new csConfig();
        config.token = Token();
        // From the config reply only _day7 and _task are kept, through SetDay and SetTask.
        Send(Protocol.ConfigNo, config.ToJson(), Fill(scConfig.class, sc -> {
            UserCtrl.Self.SetDay(sc._day7);
            UserCtrl.Self.SetTask(sc._task);
        }));

        csSelfMember member = new csSelfMember();
        member.token = Token();
        // first and second go into the two member lists that FriendsActivity later shows.
        Send(Protocol.SelfMemberNo, member.ToJson(), Fill(scMember.class, sc -> {
            UserCtrl.Self.SetFirstMember(sc.first);
            UserCtrl.Self.SetSecondMember(sc.second);
        }));

        csUserTaskList task = new csUserTaskList();
        task.token = Token();
        Send(Protocol.UserTaskListNo, task.ToJson(), Fill(scUserTaskList.class,
                sc -> UserCtrl.Self.SetUserTaskState(sc.utaskState)));
    }

    //成功的回复交给 fill
    private <T extends ScBase> Handler Fill(Class<T> cls, Consumer<T> fill) {
        // The handler is bound to the main looper, so replies are handled on the main thread
        // whichever thread builds it.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                T sc = AppManager.ToObject((String) msg.obj, cls);
                // A code of 1 or more counts as success; nothing tells the user when a reply is
                // dropped.
                if (sc.ret.Code >= 1) fill.accept(sc);
            }
        };
    }
}
