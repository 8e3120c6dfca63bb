/*
 * Posts each step of a flow to EventBus in list order, where handlers such as AudioHandler and
 * RoleHandler pick up the steps they claim.
 */
package msgapp.stagelibrary.Handler;

import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;

import org.greenrobot.eventbus.EventBus;

public class FlowHandler {


    public static void handler(Group.Flow flow) {
        ArrayList<Group.Step> steps = flow.getSteps();
        for (Group.Step step : steps) {
            EventBus.getDefault().post(step);
        }

    }
}
