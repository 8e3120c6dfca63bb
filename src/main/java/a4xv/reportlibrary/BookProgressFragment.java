/*
 * Shows a student's subjects of one kind, finished or unfinished, in a cover-flow carousel, with a
 * progress panel for the item it settles on. onCreateView inflates the layout and attaches the
 * carousel listeners. initView must be called after that, because it uses those views to filter
 * the subject list into books and to switch between the carousel and an empty-state text. When the
 * carousel stops at a position, that entry of books is shown in bookProgressView, and
 * CoverFlowAdapter draws each subject's cover image and name.
 */
package a4xv.reportlibrary;

import a4xv.reportlibrary.view.BookProgressView;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;

import privanor.Bean.StudentSubject;
import privanor.Interface.BaseFragment;
import privanor.Util.view.LogUtil;

public class BookProgressFragment extends BaseFragment {
    /**
     * These are the only values initView's type argument recognises; any other string leaves the
     * filtered list empty.
     */
    public static final String COMPLETE = "complete";
    public static final String UNCOMPLETE = "uncomplete";


    BookProgressView bookProgressView;
    TextView noneText;
    FeatureCoverFlow mCoverFlow;
    private CoverFlowAdapter mAdapter;
    /**
     * This filtered list backs both the adapter and the scroll listener, and carousel positions
     * index into it. It stays null until initView runs.
     */
    private ArrayList<StudentSubject> books;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_subject, container, false);
        bookProgressView = (BookProgressView) view.findViewById(R.id.select_subject_bookprogress);
        noneText = (TextView) view.findViewById(R.id.select_subject_none);
        mCoverFlow = (FeatureCoverFlow) view.findViewById(R.id.coverflow);
        // Listeners are attached as soon as the views exist, but they read books, which only
        // initView fills.
        initListener();
        return view;
    }


    /**
     * @param type 类型
     */
    public void initView(String type, ArrayList<StudentSubject> book) {
        // Each call builds a new list, so the previous selection is discarded.
        books = new ArrayList<>();
        if (type.equals(COMPLETE)) {
            for (StudentSubject studentSubject : book) {
                // A subject counts as complete when completenum equals childnum, for example 5 of
                // 5, while 3 of 5 falls into the uncomplete branch. Between them the two branches
                // split every subject.
                if (studentSubject.getCompletenum() == studentSubject.getChildnum()) {
                    books.add(studentSubject);

                }
            }
        } else if (type.equals(UNCOMPLETE)) {
            for (StudentSubject studentSubject : book) {
                if (studentSubject.getCompletenum() != studentSubject.getChildnum()) {
                    books.add(studentSubject);
                }
            }
        }
        // An empty result, including one caused by an unrecognised type, shows noneText and hides
        // the carousel; the carousel's earlier adapter is left in place.
        if (books.size() == 0) {
            noneText.setVisibility(View.VISIBLE);
            mCoverFlow.setVisibility(View.GONE);
        } else {
            noneText.setVisibility(View.GONE);
            mCoverFlow.setVisibility(View.VISIBLE);
            // Every non-empty call creates a new adapter over the new list and resets the carousel
            // to its first position.
            mAdapter = new CoverFlowAdapter(getContext(), books);
            mCoverFlow.setAdapter(mAdapter);
            mCoverFlow.scroll(0);
        }

    }


    @Override
    protected void initListener() {
        mCoverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
            @Override
            public void onScrolledToPosition(int position) {
                // position is used directly as an index into books, without wrapping.
                bookProgressView.show(books.get(position));
            }

            @Override
            public void onScrolling() {

            }
        });
        mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any cover scrolls the carousel back to the first item, not to the tapped
                // one.
                mCoverFlow.scrollToPosition(0);
            }
        });
    }

    /**
     * Non-static inner adapter over the list passed to it; each item reads its subject's tree for
     * the cover URL and the name.
     */
    class CoverFlowAdapter extends BaseAdapter {

        class ViewHolder {
            public SimpleDraweeView image;
            public TextView text;
        }

        private Context mContext;
        private ArrayList<StudentSubject> mData;

        public CoverFlowAdapter(Context context, ArrayList<StudentSubject> data) {
            mContext = context;
            mData = data;

        }

        @Override
        public int getCount() {
            LogUtil.log("cover flow data 数量" + mData.size());
            return mData.size();
        }

        @Override
        public Object getItem(int pos) {
            // pos is wrapped with modulo, so pos 7 over 5 items returns item 2; getView below
            // indexes mData without wrapping.
            return mData.get(pos % mData.size());
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when offered; a newly inflated view gets a ViewHolder stored
            // as its tag, so later binds skip findViewById.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_cover_flow, null);

                ViewHolder holder = new ViewHolder();
                holder.text = (TextView) view.findViewById(R.id.item_bookcategory_name);
                holder.image = (SimpleDraweeView) view.findViewById(R.id.item_bookcategory_image);

                view.setTag(holder);
            }

            ViewHolder holder = (ViewHolder)view.getTag();
           // Binding runs for new and recycled views alike, overwriting the previous cover and
           // name.
           holder.image.setImageURI(Uri.parse(mData.get(position).getTree().getCoverUrl()));
            holder.text.setText(mData.get(position).getTree().getContent());
            return view;
        }

    }

    /**
     * These lifecycle overrides only call through to BaseFragment.
     */
    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
