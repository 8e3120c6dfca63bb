/*
 * Bottom pager bar: previous and next buttons, the current and total page numbers, and a text box
 * with a go button to jump to a typed page. It never changes pages itself; each accepted request
 * posts a PageEvent with the target page on the default EventBus, and the receiver is expected to
 * load that page and call initPage with the new numbers. currentSize and allSize hold the last
 * values given to initPage and are the only bounds the buttons check, so initPage has to run
 * before the buttons act on real numbers.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.event.PageEvent;

import org.greenrobot.eventbus.EventBus;

import privanor.customview.SoftKeyBord;

/**
 * 这个是分页的自定义控件
 */

public class PageView extends LinearLayout {
    private TextView lastPage;
    private TextView nextPage;
    private TextView currentNumber;
    private TextView allNumber;
    private EditText pageEdit;
    private TextView goBtn;
    /**
     * Both are 0 until initPage is called.
     */
    private int currentSize;
    private int allSize;


    public PageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.essay_list_bottom, this);
        initView();
        initListener();
    }

    private void initView() {
        lastPage=(TextView) findViewById(R.id.essay_list_bottom_last_page);
        nextPage=(TextView)findViewById(R.id.essay_list_bottom_next_page);
        currentNumber=(TextView)findViewById(R.id.essay_list_bottom_current_number);
        allNumber=(TextView)findViewById(R.id.essay_list_bottom_all_number);
        pageEdit=(EditText) findViewById(R.id.essay_list_bottom_edit);
        goBtn=(TextView) findViewById(R.id.essay_list_bottom_go_btn);
    }

   /**
    * Stores the two numbers that every button check relies on and shows them; nothing here checks
    * that currentSize lies between 1 and allSize.
    */
   public void initPage(int currentSize,int allSize){
       this.allSize=allSize;
       this.currentSize=currentSize;
       currentNumber.setText(String.valueOf(currentSize));
       allNumber.setText(String.valueOf(allSize));
   }

    private void initListener() {
        lastPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At page 1 or below only a toast appears; otherwise the request is for the page
                // before, e.g. 3 asks for 2.
                if(currentSize<=1){
                    Toast.makeText(getContext(),"已经是起始页了",Toast.LENGTH_SHORT).show();
                }else{
                    EventBus.getDefault().post(new PageEvent(currentSize-1));
                }
            }
        });

        nextPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact match with allSize counts as the last page; e.g. on page 4 of 5
                // the request is for page 5.
                if(currentSize==allSize){
                    Toast.makeText(getContext(),"已经是最后一页了",Toast.LENGTH_SHORT).show();
                }else{
                    EventBus.getDefault().post(new PageEvent(currentSize+1));
                }
            }
        });

        goBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageGo();
            }
        });

        pageEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当actionId == IME_ACTION_GO 或者 event.getKeyCode == ENTER 时触发跳转
                // 注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                boolean flag = false;
                // An empty box shows a toast and returns true to consume the action; every other
                // case returns false, after calling pageGo for Go or Enter, so the editor's
                // default handling still runs.
                if(pageEdit.getText().toString().length() == 0) {
                    Toast.makeText(getContext(),"请输入合法的页码哦",Toast.LENGTH_SHORT).show();
                    flag = true;
                } else if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    pageGo();
                }
                return flag;
            }
        });

        pageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before each edit, so the toast appears when the text already has more
                // than six characters as another edit starts; the edit itself is not blocked.
                if(pageEdit.getText().toString().length() > 6) {
                    Toast.makeText(getContext(),"页码数量过多 请减少搜索页码",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(pageEdit.getText().toString().length() > 6) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(pageEdit.getText().toString().length() > 6) {
                }
            }
        });
    }

    private void pageGo(){
        try {
            // parseInt throws on text that is not a number or does not fit an int; the catch turns
            // that into a toast, and the keyboard then stays open because the hide call is
            // skipped.
            int page = Integer.parseInt(pageEdit.getText().toString());
            // The accepted range is 1 to allSize inclusive; with 5 pages, both 0 and 6 are refused
            // with a toast.
            if(page < 1 || page > allSize) {
                Toast.makeText(getContext(),"请输入第一页和最后一页之间的页码",Toast.LENGTH_SHORT).show();
            }else {
                EventBus.getDefault().post(new PageEvent(page));
            }
            // Reached after a posted jump and also after an out-of-range toast, so the keyboard
            // closes in both cases.
            SoftKeyBord.hideSoftKeyBord(pageEdit);
        } catch (Exception e) {
            Toast.makeText(getContext(),"请输入合法的页码哦",Toast.LENGTH_SHORT).show();
        }
    }
}
