/*
 * Completed XiuYiXiu card: it inflates its layout, binds the text view plus the image container,
 * marker image and click area that TaskCardView uses, and reopens the step on click.
 * setDataAndShow stores the beans through the superclass and then fills the text and images from
 * the record. A click that passes isCanEntry posts TaskCardEvent code 3.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.content.Context;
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

public class XiuYiXiuCompCard extends TaskCardView {
    private TextView tvContent;

    public XiuYiXiuCompCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setGravity(Gravity.CENTER);
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.xiuyixiu_comp_card, this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        llImgContainer = (AutoLinearLayout) findViewById(R.id.ll_container);
        ivIdent = (ImageView) findViewById(R.id.iv_ident);
        clickView = findViewById(R.id.click_view);
    }
    @Override
    public void setDataAndShow(ReadpartyRecord readpartyRecord, PartyStudent partyStudent, ReadBook readBook, ArrayList<ReadpartyRecord> readpartyRecords, Party party) {
        super.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        if (readpartyRecord != null){
            tvContent.setText(readpartyRecord.getXiu());
            String[] imgs = GsonResolver.resolverJson2Urls(readpartyRecord.getXiuImgs());
            super.showImgs(imgs);
            showIdentImgState(2);
        }
    }

    /**
     * clickView is bound only in initView, so this must run after it.
     */
    private void initListener() {
        CompListener listener = new CompListener();
        clickView.setOnClickListener(listener);
    }
    class CompListener implements OnClickListener{
        @Override
        public void onClick(View v) {
            if (!isCanEntry()){
                return;
            }
            EventBus.getDefault().post(new TaskCardEvent(getContext(), 3));
        }
    }
}
