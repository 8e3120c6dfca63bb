/*
 * Replays a whole group by passing each of its flows, in order, to FlowHandler, which posts their
 * steps.
 */
package msgapp.stagelibrary.Handler;

import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;

public class GroupHandler {


    public static void handler(Group group) {
        ArrayList<Group.Flow> flows = group.getFlows();
        for (Group.Flow flow : flows) {
            FlowHandler.handler(flow);
        }

    }
}
