package com.brirelor.dldr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.DataUser.UserSave;
import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.Msg.Protocol;
import com.brirelor.dldr.Tool.Msg.csBindMaster;
import com.brirelor.dldr.Tool.Msg.csRegister;
import com.brirelor.dldr.Tool.Msg.csToken;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Starts the replacement servers from stubs/ once per test JVM, points the app's settings at them,
 * and helps tests wait for replies that arrive on the main looper.
 */
public final class TestEnv {
    /** The account of the last user register() made. */
    public static String lastAccount;
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    static {
        System.setProperty("swbl.base", server.AppServer.start());
        System.setProperty("xq.cpa.base", server.CpaServer.start());
    }

    private TestEnv() {
    }

    /** Loads this class, which starts the servers; call it before the app's classes are touched. */
    public static void init() {
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An account name no earlier test used, 8 digits or more. */
    public static String newAccount() {
        return "1" + (10000000 + next.incrementAndGet());
    }

    /** Sends one message to the app server through the app's InitNetMessage; returns the reply text. */
    public static String send(String no, String data) {
        AtomicReference<String> reply = new AtomicReference<>();
        InitNetMessage.Self.Send(no, data, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.set((String) msg.obj);
            }
        });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** Registers an account (password and security code "123456") on the server only. */
    public static UserInfo register() {
        csRegister reg = new csRegister();
        reg.Acc = lastAccount = newAccount();
        reg.Pwd = "123456";
        reg.SCode = "123456";
        UserInfo info = AppManager.ToObject(send(Protocol.RegisterNo, reg.ToJson()), UserInfo.class);
        if (info.ret.Code < 1) throw new AssertionError(info.ret.Data);
        return info;
    }

    /** Registers a new user and stores it as a login does. */
    public static UserInfo newUser() {
        UserInfo info = register();
        UserSave.Init(RuntimeEnvironment.getApplication());
        UserSave.Set(info.token);
        UserCtrl.Self.SetUserInfo(info);
        return info;
    }

    public static int id(UserInfo user) {
        return Integer.parseInt(user.token.split("-")[1]);
    }

    /** n new members bind the stored user as their inviter (1000 gold each); the user is reloaded. */
    public static UserInfo invite(int n) {
        UserInfo user = UserCtrl.Self.GetUserInfo();
        for (int i = 0; i < n; i++) {
            csBindMaster bind = new csBindMaster();
            bind.token = register().token;
            bind.Id = id(user);
            send(Protocol.BindMasterNo, bind.ToJson());
        }
        csToken t = new csToken();
        t.token = user.token;
        UserInfo fresh = AppManager.ToObject(send(Protocol.TokenNo, t.ToJson()), UserInfo.class);
        UserCtrl.Self.SetUserInfo(fresh);
        return fresh;
    }
}
