package com.brirelor.dldr.Tool;

//任务完成情况
public class TaskOver {
    /**
     * Shared per-kind finished-task counters, all starting at 0.
     */
    public static TaskOver Self = new TaskOver();

    public int invitationFriend = 0;
    public int readNovel = 0;
    public int lookVideo = 0;
    public int writeCode = 0;
}
