/*
 * Sends raw requests through TestEnv.send and checks the server's refusal texts for rules that the
 * screens check only in part. reason parses each reply as ScBase and returns ret.Data when
 * ret.Code is below 1, otherwise ok. Each step depends on the ones before it: 21 invites, 21000
 * gold exchanged to 21 yuan and a bound account lead to the withdraw checks of 22 over the balance
 * and 19 under the minimum. Sign-in refuses day 2 first, accepts day 1, then refuses a second
 * sign-in on the same day.
 */
package com.brirelor.dldr;

import static org.junit.Assert.assertEquals;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.User.ScBase;
import com.brirelor.dldr.Tool.User.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The replacement server's rules that the screens rely on but check only in part themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

    @Before
    public void setUp() {
        TestEnv.init();
    }

    static String reason(String no, String data) {
        ScBase sc = AppManager.ToObject(TestEnv.send(no, data), ScBase.class);
        return sc.ret.Code < 1 ? sc.ret.Data : "ok";
    }

    @Test
    public void refusesWhatTheRulesForbid() {
        UserInfo u = TestEnv.newUser();
        String acc = TestEnv.lastAccount;
        String t = "{\"token\":\"" + u.token + "\"";
        assertEquals("账号已存在!", reason("101", "{\"Acc\":\"" + acc + "\",\"Pwd\":\"123456\",\"SCode\":\"123456\"}"));
        assertEquals("注册数据有误!", reason("101", "{\"Acc\":\"" + TestEnv.newAccount() + "\",\"Pwd\":\"123\",\"SCode\":\"123456\"}"));
        assertEquals("登录已失效,请重新登录!", reason("102", "{\"token\":\"abcdefg-1\"}"));
        // Giving the user's own id as the inviter is refused as a nonexistent inviter.
        assertEquals("邀请人不存在!", reason("104", t + ",\"Id\":" + TestEnv.id(u) + "}"));

        TestEnv.invite(21);
        assertEquals("兑换的金币不合法!", reason("114", t + ",\"gold\":1500}"));
        assertEquals("ok", reason("114", t + ",\"gold\":21000}"));
        assertEquals("请绑定支付宝!", reason("106", t + ",\"price\":20}"));
        assertEquals("ok", reason("103", t + ",\"ali\":\"a@app.example\",\"aliname\":\"张三\"}"));
        assertEquals("你的余额不足!", reason("106", t + ",\"price\":22}"));
        assertEquals("小于了最少提现金额20!", reason("106", t + ",\"price\":19}"));

        assertEquals("签到天数不对!", reason("108", t + ",\"day\":2}"));
        assertEquals("ok", reason("108", t + ",\"day\":1}"));
        assertEquals("今天已经签到过了!", reason("108", t + ",\"day\":2}"));
    }
}
