/*
 * Base layout for the task cards. It holds the record, book, party and student data that
 * subclasses pass in through setDataAndShow, and it offers the shared checks and rendering they
 * use. isCanEntry decides whether a tap may edit, showIdentImgState sets the done or not-done mark
 * from the record's progress, and showImgs fills a container with photo views. Subclasses assign
 * ivIdent and llImgContainer from their own layouts; the helpers that use them do nothing when
 * they are null. The three setDataAndShow overloads chain, each adding fields to the previous one.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;
import privanor.Bean.party.PartyTypeStudent;
import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Util.user.UserType;
import privanor.Util.view.LayoutParamUtil;
import privanor.Util.view.Toastu;
import privanor.customview.common.SimpleDrawPhoto;

public class TaskCardView extends AutoLinearLayout {

    /**
     * Fixed per-photo width, height, margins and corner value passed to every SimpleDrawPhoto that
     * showImgs creates.
     */
    private static final int CONRNER = 0;
    private static final int HEIGHT = 250;
    private static final int MARGIN = 6;
    private static final int MARGIN_V = 0;
    private static final int WIDTH = 210;

    protected View clickView;
    protected ImageView ivIdent;
    protected String key;
    protected AutoLinearLayout llImgContainer;
    private ViewGroup.LayoutParams oneImgParams;
    protected Party party;
    protected PartyStudent partyStudent;
    protected PartyTypeStudent partyTypeStudent;
    protected ReadBook readBook;
    protected ReadpartyRecord readpartyRecord;
    /**
     * Created here and afterwards only cleared and refilled, so this field is never null once the
     * view is constructed.
     */
    protected ArrayList<ReadpartyRecord> readpartyRecords = new ArrayList<>();
    /**
     * Set only when a non-null record arrives, so a null record keeps the previous value.
     */
    protected int recordProgress;
    protected Student student;
    protected int studentid;
    private ViewGroup.LayoutParams twoImgParams;

    public TaskCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected boolean isOutTime() {
        // An isOpen value of 2 counts as closed for editing. A null party throws here, and
        // isCanEntry catches that.
        return (party.getIsOpen() == 2);
    }

    /**
     * Teachers are always refused. Otherwise entry needs a non-null record equal to the last list
     * element and a party that is not in state 2; with three records and this card showing the
     * second, entry is refused. An empty list makes get(-1) throw, and that or any other exception
     * returns false without a toast.
     */
    protected boolean isCanEntry() {
        try {
            if (UserType.getType(getContext()) == UserType.TEACHER) {
                Toastu.show(getContext(), "只能查看不能编辑哦");
                return false;
            }
            boolean isCanEntry = false;
            if (readpartyRecord != null && readpartyRecords != null) {
                isCanEntry = readpartyRecord.equals(readpartyRecords.get(readpartyRecords.size() - 1)) && !isOutTime();
            }
            if (isCanEntry) {
                return true;
            } else {
                Toastu.show(getContext(), "只能查看不能编辑哦");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    public void setDataAndShow(ReadpartyRecord readpartyRecord, PartyStudent partyStudent, ReadBook readBook, ArrayList<ReadpartyRecord> readpartyRecords, Party party) {
        this.readpartyRecord = readpartyRecord;
        this.partyStudent = partyStudent;
        this.readBook = readBook;
        this.readpartyRecords.clear();
        // Copies into the card's own list, so later changes to the caller's list don't reach this
        // card. A null list throws here.
        this.readpartyRecords.addAll(readpartyRecords);
        this.party = party;
        if (readpartyRecord != null) {
            recordProgress = readpartyRecord.getRecordProgress();
        }
    }

    public void setDataAndShow(ReadpartyRecord readpartyRecord, PartyStudent partyStudent, ReadBook readBook, PartyTypeStudent partyTypeStudent, ArrayList<ReadpartyRecord> readpartyRecords, Party party) {
        setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        this.partyTypeStudent = partyTypeStudent;
    }

    public void setDataAndShow(ReadpartyRecord readpartyRecord, PartyStudent partyStudent, ReadBook readBook, PartyTypeStudent partyTypeStudent, ArrayList<ReadpartyRecord> readpartyRecords, Party party, String key, Student student) {
        setDataAndShow(readpartyRecord, partyStudent, readBook, partyTypeStudent, readpartyRecords, party);
        this.key = key;
        this.student = student;
        // student must be non-null, since its id is read here.
        this.studentid = student.getId();
    }

    /**
     * type is the minimum record progress that counts as done. A null record always shows not
     * done.
     */
    protected void showIdentImgState(int type) {
        if (readpartyRecord == null) {
            showUnIdentImg();
        } else {
            showByState(type, readpartyRecord.getRecordProgress());
        }
    }

    private void showByState(int identType, int state) {
        if (state >= identType) {
            showIdentImg();
        } else {
            showUnIdentImg();
        }
    }

    private void showIdentImg() {
        if (ivIdent != null) {
            ivIdent.setImageResource(R.drawable.idented);
        }
    }

    private void showUnIdentImg() {
        if (ivIdent != null) {
            ivIdent.setImageResource(R.drawable.un_ident);
        }
    }

    protected boolean ifUnCompCanEntry(int taskType) {
        // Lets an empty card open once the record has reached one step below taskType, e.g.
        // progress 2 allows taskType 3.
        return (readpartyRecord != null) && (readpartyRecord.getRecordProgress() + 1 >= taskType);
    }

    /**
     * Removes old children, then computes the container params once per case and caches them: 520
     * is passed for a single image and 468 for two or more. An empty array changes no params and
     * adds no views.
     */
    protected void showImgs(String[] imgs) {
        if (llImgContainer != null) {
            if (llImgContainer.getChildCount() > 0) {
                llImgContainer.removeAllViews();
            }
            if (imgs.length == 1) {
                if (oneImgParams == null) {
                    oneImgParams = LayoutParamUtil.getXiuyixiuContainerParams(getContext(), 520, llImgContainer);
                }
                llImgContainer.setLayoutParams(oneImgParams);
            } else if (imgs.length > 1) {
                if (twoImgParams == null) {
                    twoImgParams = LayoutParamUtil.getXiuyixiuContainerParams(getContext(), 468, llImgContainer);
                }
                llImgContainer.setLayoutParams(twoImgParams);
            }
            // Each URL becomes a new SimpleDrawPhoto with the placeholder drawable and the fixed
            // size and margins, added in array order.
            for (String img : imgs) {
                SimpleDrawPhoto drawPhoto = new SimpleDrawPhoto(getContext(), null);
                drawPhoto.setDataAndShow(img, R.drawable.placeholder, WIDTH, HEIGHT, MARGIN, MARGIN_V, MARGIN, MARGIN_V, CONRNER, SimpleDrawPhoto.LINEAR_LAYOUT);
                llImgContainer.addView(drawPhoto);
            }
        }
    }
}
