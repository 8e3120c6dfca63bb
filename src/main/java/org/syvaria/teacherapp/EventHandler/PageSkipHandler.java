/*
 * Turns a page-navigation event into the matching UI action: opening a student's detail screen,
 * showing a work-reminder dialog, opening the essay-checking screen, or, for a delete request made
 * from a ClassInfoActivity, wrapping it in a WorkEvent and posting that on the default EventBus.
 * The single static method checks the event's subtype with instanceof, unpacks the fields it
 * carries and passes them on. Any exception thrown along the way is logged and swallowed, so the
 * caller never sees a failure.
 */
package org.syvaria.teacherapp.EventHandler;

import android.content.Context;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.Activity.ClassInfoActivity;
import org.syvaria.teacherapp.Activity.ClassStudentInfoActivity;
import org.syvaria.teacherapp.Activity.WorkCheckEssayActivity;
import org.syvaria.teacherapp.View.WorkRemindDialog;

import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.Work;
import privanor.Event.PageSkipEvent;
import privanor.Event.WorkEvent;
import privanor.Util.view.LogUtil;

public class PageSkipHandler {


    /**
     * Each branch casts only after its own instanceof check. An event that matches none of the
     * four subtypes is ignored, and nothing is logged.
     */
    public static void handlerSkipEvent(PageSkipEvent event){
        try {
            if (event instanceof PageSkipEvent.ClassStudentInfoActivityEvent) {
                PageSkipEvent.ClassStudentInfoActivityEvent skipEvent = (PageSkipEvent.ClassStudentInfoActivityEvent) event;
                ClassStudentInfoActivity.actionStart(skipEvent.context, skipEvent.classgrounp, skipEvent.student);
            }else if( event instanceof PageSkipEvent.WorkRemindDialog){
                PageSkipEvent.WorkRemindDialog skipEvent = (PageSkipEvent.WorkRemindDialog) event;
                StudentWorkDay studentWorkDay = skipEvent.studentWorkDay;
                Student student = skipEvent.student;
                Context context = skipEvent.context;
                int workid = skipEvent.workid;
                // The dialog needs the day id inside the StudentWorkDay and the student's id, so a
                // null studentWorkDay, day or student throws here and ends in the catch block
                // below, and no dialog is shown.
                WorkRemindDialog dialog = new WorkRemindDialog(context, workid, studentWorkDay.getDay().getId(), student.getId());
                dialog.show();
            }else if(event instanceof PageSkipEvent.WorkCheckEssayActivity){
                PageSkipEvent.WorkCheckEssayActivity skipEvent = (PageSkipEvent.WorkCheckEssayActivity) event;
                Context context = skipEvent.context;
                String essayTitle = skipEvent.essayTitle;
                String requirement = skipEvent.requirement;
                String imgUrl = skipEvent.imgUrl;
                int workId = skipEvent.workId;
                int essayId = skipEvent.essayId;
                int studentId = skipEvent.studentId;

                WorkCheckEssayActivity.actionStart(context, essayTitle, requirement, imgUrl, workId, essayId, studentId);
            }else if(event instanceof PageSkipEvent.DelWorkEvent){
                PageSkipEvent.DelWorkEvent skipEvent = (PageSkipEvent.DelWorkEvent) event;
                Context context = skipEvent.context;
                Work work = skipEvent.work;

                // The delete is passed on only when the context is a ClassInfoActivity, because
                // the WorkEvent takes that activity both in its constructor and in loading(). From
                // any other context the request is dropped without notice.
                if(context instanceof ClassInfoActivity){
                    WorkEvent workEvent = new WorkEvent(WorkEvent.DEL_WORK, (ClassInfoActivity)context);
                    workEvent.setDelInfo(work);
                    // loading() is called before the post, so whatever it sets up on the activity
                    // is already in place when a subscriber receives the event.
                    workEvent.loading((ClassInfoActivity)context);
                    EventBus.getDefault().post(workEvent);
                }
            }
        }catch (Exception e){
            LogUtil.log("页面跳转失败");
            Log.e("PageSkipHandler", "页面跳转失败", e);
        }
    }
}
