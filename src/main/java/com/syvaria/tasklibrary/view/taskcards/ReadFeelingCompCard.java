/*
 * Shows a filled-in reading-reflection card with its title and either an image strip or indented
 * text. setDataAndShow stores the data through the base class and then sets visibility: images are
 * handled first, and non-empty text overrides them by hiding the image container. The click target
 * is a separate clickView from the layout, which posts TaskCardEvent code 4 once isCanEntry
 * agrees.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.event.TaskCardEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;
import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Util.data.GsonResolver;

/**
 *  读后感(完成状态)
 */
public class ReadFeelingCompCard extends TaskCardView {
    private TextView tvBookName;
    private TextView tvContent;

    public ReadFeelingCompCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setGravity(Gravity.CENTER);
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.duhougan_comp_card, this);
        tvBookName = (TextView) findViewById(R.id.tv_book_name);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivIdent = (ImageView) findViewById(R.id.iv_ident);
        // llImgContainer and clickView are base-class fields. showImgs returns early if the
        // container is null, and initListener needs clickView set before it runs.
        llImgContainer = (AutoLinearLayout) findViewById(R.id.ll_container);
        clickView = findViewById(R.id.click_view);
    }

    @Override
    public void setDataAndShow(ReadpartyRecord readpartyRecord, PartyStudent partyStudent,
                               ReadBook readBook, ArrayList<ReadpartyRecord> readpartyRecords,
                               Party party) {
        super.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        // Unlike the book card, this reads readpartyRecord without a null check, so the caller
        // must pass a record.
        tvBookName.setText(readpartyRecord.getFeelTitle());
        String[] imgs = GsonResolver.resolverJson2Urls(readpartyRecord.getFeelImgs());
        String content = readpartyRecord.getFeel();
        if (imgs != null && imgs.length >= 1)
        {
            llImgContainer.setVisibility(VISIBLE);
            super.showImgs(imgs);
            tvContent.setVisibility(GONE);
        }
        // When both images and text are present, the text wins: two images plus text "abc" leave
        // only tvContent visible, though the images were still added to the hidden container. With
        // neither, both visibilities stay as they were.
        if (content != null && !content.equals("")) {
            showTvContent(content);
            llImgContainer.setVisibility(GONE);
        }
        // Threshold 3: the done mark shows when record progress is 3 or more.
        showIdentImgState(3);
    }

    private void showTvContent(String feelContent) {
        tvContent.setVisibility(VISIBLE);
        // Prepends two characters and paints them transparent, so the text starts with an indent
        // two CJK characters wide. The span covers indices 0 to 2 only.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("缩进" + feelContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
    }

    private void initListener() {
        CompListener compListener = new CompListener();
        clickView.setOnClickListener(compListener);
    }

    class CompListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (isCanEntry()) {
                EventBus.getDefault().post(new TaskCardEvent(getContext(),
                        4));
            }
        }
    }
}
