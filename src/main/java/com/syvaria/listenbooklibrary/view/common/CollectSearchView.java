/*
 * Searches the collected books as the user types. allBooks holds every book, books holds those
 * whose name contains the trimmed keyword, and the embedded BookListView shows books. Every edit
 * runs the filter again, an empty keyword empties the results, and the search key also runs it or
 * asks for a keyword. Cancel, the hide view and the root layout all hide the view and the
 * keyboard, while show makes it visible and raises the keyboard.
 */
package com.syvaria.listenbooklibrary.view.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;

import privanor.Util.view.ToastUtil;
import privanor.customview.SoftKeyBord;

/*
* 收藏的搜索
* */
public class CollectSearchView extends LinearLayout {

    private TextView cancelText;
    private EditText editText;
    private LinearLayout rootLinear;//防点击记录的
    private View clickHideView;//权宜之计,用于取消点击的
    /**
     * Kept so that new data from initListData is filtered by the current search.
     */
    private String keyword;

    private BookListView bookListView;

    /**
     * This same list is handed to the BookListView, so clearing and refilling it changes what the
     * list shows.
     */
    private ArrayList<Book> books = new ArrayList<>();//搜索的书
    private ArrayList<Book> allBooks = new ArrayList<>();//全部记录的书

    public CollectSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();

        initListener();
    }

    /**
     * Both lists are emptied and refilled from the same input. Once the list is shown, the current
     * keyword is applied again. A null input keeps the old data.
     */
    public void initListData(ArrayList<Book> books){
        if(books != null){

            if(this.books.size() > 0){
                this.books.clear();
            }
            if(allBooks.size() > 0){
                allBooks.clear();
            }

            this.books.addAll(books);
            allBooks.addAll(books);

            if(bookListView.getAdapter() != null){
                if(keyword != null && keyword.length() > 0){
                    doSearch(keyword);
                }else{
                    clearList();
                }
            }
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.collect_search_view,this);

        editText = (EditText) findViewById(R.id.collect_search_view_edit);
        cancelText = (TextView) findViewById(R.id.collect_search_view_cancel_text_view);
        rootLinear = (LinearLayout) findViewById(R.id.collect_search_view_root_linear);
        bookListView = (BookListView) findViewById(R.id.collect_search_view_list_view);
        clickHideView = findViewById(R.id.collect_search_view_click_hide_view);
    }

    /*
    * 取消搜索
    * */
    View.OnClickListener missClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            setVisibility( GONE );

            SoftKeyBord.hideSoftKeyBord(editText);
        }
    };

    private void initListener() {

        cancelText.setOnClickListener( missClickListener );

        clickHideView.setOnClickListener( missClickListener );

        //防点击播放穿透
        rootLinear.setOnClickListener( missClickListener );

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {

                // Fires for the IME search action or a hardware search key. Returning false lets
                // the editor do its default handling too.
                if(actionID == EditorInfo.IME_ACTION_SEARCH
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH) ){

                    keyword = editText.getText().toString().trim();
                    if(keyword == null || keyword.length() == 0){
                        ToastUtil.toast(getContext(),"请输入关键词");
                    }else{
                        doSearch(keyword);
                    }

                }

                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so results update live: typing "ab" filters on "a" and
                // then on "ab".
                keyword = editText.getText().toString().trim();
                if(keyword == null || keyword.length() == 0){
                    clearList();
                }else{
                    doSearch(keyword);
                }
            }
        });

    }

    /*
    * 搜索&显示
    * */
    private void doSearch(String keyword) {
        // Results are rebuilt from allBooks each time. Matching is a case-sensitive substring
        // test, so a name matches when it contains the keyword anywhere.
        if(books != null && books.size() > 0){
            books.clear();
        }

        for(Book book : allBooks){
            if( book.getName().contains(keyword) ){
                books.add(book);
            }
        }

        // The first search attaches the adapter through init, and later ones only refresh.
        if( bookListView.getAdapter() == null){
            bookListView.init(books);
        }else{
            bookListView.refresh(books);
        }
    }

    private void clearList() {
        // Before the first search there is no adapter, so refresh ignores the call and only the
        // list is emptied.
        books.clear();

        bookListView.refresh(books);
    }

    public void show(){
        setVisibility(VISIBLE);

        SoftKeyBord.showSoftKeyBord(editText);
    }

    public void hideKeyBord(){
        SoftKeyBord.hideSoftKeyBord(editText);
    }

}
