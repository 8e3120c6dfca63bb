package org.syvaria.teacherapp.Activity.task;

import android.app.Activity;
import android.content.Intent;

import com.syvaria.tasklibrary.activity.BookReadHistoryActivity;
import com.syvaria.tasklibrary.activity.InvitationActivity;
import com.syvaria.tasklibrary.activity.ReadBookStatisticsActivity;
import com.syvaria.tasklibrary.activity.ReadpartyRankActivity;
import com.syvaria.tasklibrary.util.TaskNetConnect;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.Date;

import privanor.Bean.party.Party;
import privanor.Bean.party.PartyDay;
import privanor.Bean.party.ReadpartyBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Event.InitDataEvent;
import privanor.Util.data.GsonResolver;

public class HpartyScratchTest extends ServerTest {
    private void open(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
            Thread.sleep(500);
            idle();
            System.out.println("SCRATCH started " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
            idle();
            System.out.println("SCRATCH OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SCRATCH FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void openAll() throws Exception {
        loginAsTeacher();
        DataFactory df = DataFactory.getInstance();
        EventBus.getDefault().post(new InitDataEvent(3));
        waitFor("classes", () -> df.getClassgrounps().size() > 0);
        final Object[] h = new Object[6];
        TaskNetConnect.getTeacherPartyList(df.getTeacherId(), df.getKey(), list -> h[0] = list);
        waitFor("parties", () -> h[0] != null);
        ArrayList<Party> parties = (ArrayList<Party>) h[0];
        System.out.println("SCRATCH parties " + parties.size() + " " + parties.get(0).getClass());
        Party p = parties.get(parties.size() - 1);
        for (Party x : parties) if (x.getId() == 1) p = x;
        df.setParties(parties);
        TaskNetConnect.getPartyDayList(df.getKey(), 1, (GsonResolver.OnArrayListListener<PartyDay>) l -> h[1] = l);
        TaskNetConnect.getPartyDayRecordList(df.getKey(), 1, privanor.Util.data.DateFormat.yearMonthDay(System.currentTimeMillis()), l -> h[2] = l);
        TaskNetConnect.getPartyStudentList(df.getKey(), 1, l -> h[3] = l);
        TaskNetConnect.getReadPartyStudentAllBooks(df.getKey(), 1, l -> h[4] = l);
        waitFor("lists", () -> h[1] != null && h[2] != null && h[3] != null && h[4] != null);
        System.out.println("SCRATCH days " + ((ArrayList) h[1]).size() + " recs " + ((ArrayList) h[2]).size() + " studs " + ((ArrayList) h[3]).size() + " books " + ((ArrayList) h[4]).size());
        ReadpartyRecord rec = null;
        for (Object o : (ArrayList) h[2]) if (((ReadpartyRecord) o).getRecordProgress() == 4) rec = (ReadpartyRecord) o;
        ReadpartyStudent rps = null;
        for (Object o : (ArrayList) h[3]) if (((ReadpartyStudent) o).getIsJoin() == 1) rps = (ReadpartyStudent) o;
        open(WorkTaskArrangeActivity.class, new Intent());
        open(PartyModuleActivity.class, new Intent());
        open(DayReadArrangeActivity.class, new Intent().putExtra("type", "read"));
        open(PosterModuleActivity.class, new Intent());
        open(AddPosterActivity.class, new Intent().putExtra("photo", "http://v.appserver.example/resource/poster/read1.jpg"));
        open(TaskTimeSettingActivity.class, new Intent().putExtra("starttime", new Date()).putExtra("endtime", new Date()).putExtra("mindaka", "0"));
        open(JoinGuideActivity.class, new Intent().putExtra("contact", "13800000001").putExtra("leading", "王"));
        open(PartyPreviewActivity.class, new Intent().putExtra("party", p));
        open(TaskChooseClassActivity.class, new Intent().putExtra("party", p));
        open(PartyTrisActivity.class, new Intent().putExtra("party", p));
        open(TaskSignDetailActivity.class, new Intent().putExtra("readpartyrecord", rec).putExtra("party", p));
        open(PartyStisticsFragmentActivity.class, new Intent().putExtra("party", p).putExtra("party_days", (ArrayList) h[1]));
        open(PartyStudentInfoActivity.class, new Intent().putExtra("read_party_student", rps).putExtra("partyid", 1).putExtra("party", p));
        open(ReadBookStatisticsActivity.class, new Intent().putExtra("party_student", rps).putExtra("key", df.getKey()).putExtra("studentid", 1).putExtra("partyid", 1));
        open(BookReadHistoryActivity.class, new Intent().putExtra("read_party_book", (ReadpartyBook) ((ArrayList) h[4]).get(0)));
        open(ReadpartyRankActivity.class, new Intent().putExtra("party", p).putExtra("student", rps.getStudent()));
        open(MyPartyActivity.class, new Intent());
        open(PartyManagerActivity.class, new Intent().putExtra("party", p));
        open(SignUpManagerActivity.class, new Intent().putExtra("party", p));
        open(InvitationActivity.class, new Intent().putExtra("party", p).putExtra("user", df.getUser()));
        Thread.sleep(1000);
        idle();
    }
}
