/*
 * An IEvent that carries the chosen Res subject and is posted on EventBus when a subject is
 * picked.
 */
package org.syvaria.teacherapp.View;

import privanor.Bean.Res;
import privanor.Event.IEvent;

public class SubjectChooseEvent extends IEvent{

    private Res subject;

    public SubjectChooseEvent(Res subject){
        this.subject = subject;
    }

    public Res getSubject(){
        return subject;
    }
}
