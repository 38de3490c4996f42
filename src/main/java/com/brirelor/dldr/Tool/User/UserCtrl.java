/*
 * Process-wide store of the logged-in user's data, reached through the static Self instance. Each
 * Set method clears its list and copies the given elements in, so the list object returned by the
 * matching Get stays the same and holders of it see the new contents. Get returns the live list,
 * so callers that sort or edit it change the stored data; DashboardFragment does this when it
 * sorts the day list.
 */
package com.brirelor.dldr.Tool.User;

import com.brirelor.dldr.Tool.RecvMsg.BillInfo;
import com.brirelor.dldr.Tool.RecvMsg.Day7;
import com.brirelor.dldr.Tool.RecvMsg.SMemeber;
import com.brirelor.dldr.Tool.RecvMsg.Task;
import com.brirelor.dldr.Tool.RecvMsg.UserTaskState;

import java.util.ArrayList;
import java.util.List;

public class UserCtrl {
    public static UserCtrl Self = new UserCtrl();
    /**
     * Null until SetUserInfo runs; DashboardFragment dereferences it, so it must be set before
     * that screen is created.
     */
    private UserInfo _Uinfo;
    private List<SMemeber> _First = new ArrayList<SMemeber>();//一级队友
    private List<SMemeber> _Second = new ArrayList<>();//二级队友
    private List<Task> _Task = new ArrayList<>();//任务数据
    private List<Day7> _day7 = new ArrayList<>();
    private List<BillInfo> _billinfo = new ArrayList<>();

    private List<UserTaskState> _utkState = new ArrayList<>();

    public UserInfo GetUserInfo()
    {
        return _Uinfo;
    }
    public  void SetUserInfo(UserInfo info)
    {
        _Uinfo = info;
    }

    public List<SMemeber> GetFirstMember()
    {
        return _First;
    }

    public void SetFirstMember(List<SMemeber> vec)
    {
        _First.clear();
        _First.addAll(vec);
    }

    public List<SMemeber> GetSecondMember()
    {
        return _Second;
    }

    public void SetSecondMember(List<SMemeber> vec)
    {
        _Second.clear();
        _Second.addAll(vec);
    }

    public List<Task> GetTask()
    {
        return _Task;
    }

    public void SetTask(List<Task> vec)
    {
        _Task.clear();
        _Task.addAll(vec);
    }

    public List<Day7> GetDay()
    {
        return _day7;
    }

    public void SetDay(List<Day7> vec)
    {
        _day7.clear();
        _day7.addAll(vec);
    }

    public List<BillInfo> GetBillinfo()
    {
        return _billinfo;
    }

    public void SetBillInfo(List<BillInfo> vec)
    {
        _billinfo.clear();
        _billinfo.addAll(vec);
    }

    public List<UserTaskState> GetUserTaskState()
    {
        return _utkState;
    }
    public void SetUserTaskState(List<UserTaskState> vec)
    {
        _utkState.clear();
        _utkState.addAll(vec);
    }
}
