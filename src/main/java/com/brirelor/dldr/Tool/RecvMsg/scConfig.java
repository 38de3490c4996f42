/*
 * Config reply with the day-reward list and task list, both empty by default.
 */
package com.brirelor.dldr.Tool.RecvMsg;

import com.brirelor.dldr.Tool.User.ScBase;

import java.util.ArrayList;
import java.util.List;

public class scConfig extends ScBase{
    public List<Day7> _day7 = new ArrayList<>();
    public List<Task> _task = new ArrayList<>();
}
