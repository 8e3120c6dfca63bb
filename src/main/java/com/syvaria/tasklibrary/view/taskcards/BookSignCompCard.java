/*
 * Renders a reading-record card for a task that has been filled in: book title, cover, pages read
 * against total pages, a progress bar and a label picked by the record's read state. The
 * constructor inflates the layout and loads the three label drawables once.
 * TaskCardView.setDataAndShow stores the record, which both the label switch and the click handler
 * then read. When isCanEntry allows editing, a tap posts a TaskCardEvent on the default EventBus
 * whose code depends on whether the book is still being read.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.event.TaskCardEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;
import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyRecord;

/**
 *  读书记录(完成状态)
 */
public class BookSignCompCard extends TaskCardView {

    /**
     * closeRes is used for read state 0, updateRes for state 1 and any unknown state, and
     * completeRes for state 2.
     */
    private Drawable closeRes;
    private Drawable completeRes;
    private ImageView ivReadType;
    private ProgressBar progressBar;
    private SimpleDraweeView sdvPhoto;
    private TextView tvAllNum;
    private TextView tvBookName;
    private TextView tvReadNum;
    private Drawable updateRes;

    public BookSignCompCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initRes();
        setGravity(Gravity.CENTER);
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_sign_comp_card, this);
        tvBookName = (TextView) findViewById(R.id.tv_book_name);
        sdvPhoto = (SimpleDraweeView) findViewById(R.id.sdv_photo);
        tvReadNum = (TextView) findViewById(R.id.tv_read_num);
        tvAllNum = (TextView) findViewById(R.id.tv_all_num);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Fills the inherited ivIdent so that showIdentImgState can set the done mark; if ivIdent
        // were not set, that call would do nothing.
        ivIdent = (ImageView) findViewById(R.id.iv_ident);
        ivReadType = (ImageView) findViewById(R.id.iv_read_type);
    }

    private void initRes() {
        updateRes = getContext().getResources().getDrawable(R.drawable.label_read_reading);
        closeRes = getContext().getResources().getDrawable(R.drawable.label_read_paused);
        completeRes = getContext().getResources().getDrawable(R.drawable.label_read_completed);
    }

    @Override
    public void setDataAndShow(ReadpartyRecord readpartyRecord, PartyStudent partyStudent,
                               ReadBook readBook, ArrayList<ReadpartyRecord> readpartyRecords, Party party) {
        super.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        // A null readBook skips the book fields but still updates the marks. Inside this block
        // readpartyRecord is read directly, so a record must be supplied whenever a book is.
        if (readBook != null)
        {
            tvBookName.setText(readBook.getTitle());
            Uri uri = Uri.parse(readBook.getCover());
            sdvPhoto.setImageURI(uri);
            tvReadNum.setText(String.valueOf(readpartyRecord.getBookReadpageNum()));
            tvAllNum.setText(String.valueOf(readBook.getPageNum()));
            progressBar.setProgress(readpartyRecord.getBookProgress());
        }
        // Threshold 1: the mark shows done when the record's progress is at least 1, e.g. progress
        // 0 shows un_ident.
        showIdentImgState(1);
        showIdentLabel(readpartyRecord);
    }

    private void showIdentLabel(ReadpartyRecord readpartyRecord) {
        if (readpartyRecord != null) {
            // Any state other than 0 or 2 falls back to the reading label, as state 1 does. A null
            // record leaves the previous label in place.
            switch (readpartyRecord.getBookReadState()) {
                case 0:
                    ivReadType.setImageDrawable(closeRes);
                    break;
                case 1:
                    ivReadType.setImageDrawable(updateRes);
                    break;
                case 2:
                    ivReadType.setImageDrawable(completeRes);
                    break;
                default:
                    ivReadType.setImageDrawable(updateRes);
                    break;
            }
        }
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanEntry()) {
                    // State 1 posts code 1 and every other state posts code 2. isCanEntry returns
                    // false for a null record, so the record is non-null here.
                    if (readpartyRecord.getBookReadState() == 1) {
                        EventBus.getDefault().post(new TaskCardEvent(getContext(),
                                1));
                    } else {
                        EventBus.getDefault().post(new TaskCardEvent(getContext(),
                                2));
                    }
                }
            }
        });
    }
}
