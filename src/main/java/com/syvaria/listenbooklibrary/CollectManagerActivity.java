/*
 * Lets the user select books from a passed list and apply batch actions to them, with one action
 * button per BatchFunction the caller requested. actionStart puts the list in the Intent under
 * "book" and stores the requested functions in a static field, which setDataToView reads to build
 * the button row, so the field holds whatever the latest actionStart call set. The select-all
 * check box and the list view share selection state through managerListView. The done button, the
 * back button and the back key all go through setResult, which returns the list view's current
 * books under "books" with RESULT_OK and finishes.
 */
package com.syvaria.listenbooklibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.collect.CollectManagerListView;
import com.syvaria.listenbooklibrary.view.piliang.ItemFunction;

import java.io.Serializable;
import java.util.ArrayList;

import privanor.Interface.BaseActivity;

/**
 * 音频的管理之列表。可进行下载、加载到列表、删除。
 */


public class CollectManagerActivity extends BaseActivity {

    private ArrayList<Book> books = new ArrayList<>();

    private CheckBox checkBox;
    private CollectManagerListView managerListView;
    private LinearLayout batchContainer;
    private TextView completeBtn;

    /**
     * Static so actionStart can hand the functions over before the activity exists; it starts
     * empty, which builds no buttons.
     */
    private static BatchFunction[] batchFunctions = new BatchFunction[]{};
    public enum BatchFunction implements Serializable{
        DELETE_UNCOLLECT,
        DELETE_RECENT,
        DELETE_LIST,
        DELETE_DOWNLOAD,
        DOWNLOAD,
        COLLECT,
        ADDLIST
    }
    //Context,list,batchFunction
    public static void actionStart(Context context,ArrayList<Book> books,BatchFunction... batchFunction){
        Intent intent = new Intent(context,CollectManagerActivity.class);
        intent.putExtra("book",books);
        batchFunctions = batchFunction;
        ((Activity)context).startActivityForResult(intent,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_manager);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    @Override
    protected void initData() {
        // The list is read under the "book" key, matching actionStart; the result is sent back
        // under "books".
        books = ((ArrayList<Book>) getIntent().getSerializableExtra("book"));
    }

    @Override
    protected void initView() {
        checkBox = ((CheckBox) findViewById(R.id.activity_book_manager_check_box));
        managerListView = ((CollectManagerListView) findViewById(R.id.activity_book_manager_list_view));
        batchContainer = ((LinearLayout) findViewById(R.id.activity_book_manager_batch_container));
        completeBtn = ((TextView) findViewById(R.id.activity_book_manager_complete_btn));
    }

    private void setDataToView() {
        // The check box is passed in so the list view can work with it for select-all.
        managerListView.init(books,checkBox);
        if (batchFunctions != null) {
            // Width 0 with weight 1 shares the row equally, so three functions each get a third of
            // the width; the same params object is set on every button.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            for (BatchFunction batchFunction : batchFunctions) {
                // Each case builds the button for its own function, so buttons appear in the order
                // the caller listed them, and listing a function twice adds two buttons.
                switch (batchFunction) {
                    case DELETE_UNCOLLECT: {
                        ItemFunction itemFunction = new ItemFunction(this, null, BatchFunction.DELETE_UNCOLLECT);
                        itemFunction.setLayoutParams(lp);
                        batchContainer.addView(itemFunction);
                    }
                    break;
                    case DELETE_RECENT: {
                        ItemFunction itemFunction = new ItemFunction(this, null, BatchFunction.DELETE_RECENT);
                        itemFunction.setLayoutParams(lp);
                        batchContainer.addView(itemFunction);
                    }
                    break;
                    case DELETE_LIST: {
                        ItemFunction itemFunction = new ItemFunction(this, null, BatchFunction.DELETE_LIST);
                        itemFunction.setLayoutParams(lp);
                        batchContainer.addView(itemFunction);
                    }
                    break;
                    case DELETE_DOWNLOAD: {
                        ItemFunction itemFunction = new ItemFunction(this, null, BatchFunction.DELETE_DOWNLOAD);
                        itemFunction.setLayoutParams(lp);
                        batchContainer.addView(itemFunction);
                    }
                    break;
                    case DOWNLOAD: {
                        ItemFunction itemFunction = new ItemFunction(this, null, BatchFunction.DOWNLOAD);
                        itemFunction.setLayoutParams(lp);
                        batchContainer.addView(itemFunction);
                    }
                    break;
                    case COLLECT: {
                        ItemFunction itemFunction = new ItemFunction(this, null, BatchFunction.COLLECT);
                        itemFunction.setLayoutParams(lp);
                        batchContainer.addView(itemFunction);
                    }
                    break;
                    case ADDLIST: {
                        ItemFunction itemFunction = new ItemFunction(this, null, BatchFunction.ADDLIST);
                        itemFunction.setLayoutParams(lp);
                        batchContainer.addView(itemFunction);
                    }
                    break;

                }
            }
        }
    }

    @Override
    protected void initListener() {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the check box's new state to every item: checking it selects all,
                // unchecking clears all.
                managerListView.toggleState(checkBox.isChecked());
            }
        });
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // setResult already calls finish; super.onBackPressed then runs on an activity that is
        // finishing.
        setResult();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed here and handed to setResult; every other key goes to the
        // default handling.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            setResult();
        } else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void setResult(){
        // Takes the list from the list view at this moment, so changes made in it are what the
        // caller receives.
        books = managerListView.getBooks();
        Intent intent = new Intent();
        intent.putExtra("books",books);
        setResult(RESULT_OK,intent);
        finish();
    }
}
