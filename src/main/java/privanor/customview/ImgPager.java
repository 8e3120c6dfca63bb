/*
 * A ViewPager whose own adapter pages through ImgPagerItem views, filled from a list of URLs, from
 * a JSON array string or single URL, or one photo at a time by addImgItem. Each load or removal
 * rebuilds the pages by detaching and reattaching the adapter. Adding and removing then renumber
 * every page indicator. Queries about the current page map getCurrentItem onto items, urls, paths
 * and fileMap, which all use page position as their index, so removal shifts fileMap keys to keep
 * them aligned.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import privanor.Util.view.LogUtil;

/**
 * Pages are ImgPagerItem views held in items. paths holds, by page, the file of a photo added by
 * addImgItem and null for a shown url; removeItem needs a position that is valid in both lists.
 */
public class ImgPager extends ViewPager {
    /**
     * Files set by replaceBitmap, keyed by page position; getBitmap and getFilePath prefer them
     * over a page's drawing cache.
     */
    private HashMap<Integer, File> fileMap = new HashMap<>();
    private ArrayList<String> paths = new ArrayList<>();

    /**
     * Serves the views in items directly: each page object is the view itself, which is why
     * isViewFromObject compares identity.
     */
    private PagerAdapter imgPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Positions past the end are skipped, which happens when removeItem has already shrunk
            // items before the pager destroys its old pages.
            if (position < items.size()) {
                container.removeView(items.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(items.get(position));
            return items.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages never report a moved or removed position, so every method that changes items
            // resets the adapter with setAdapter(null) then setAdapter to rebuild all pages.
            return POSITION_UNCHANGED;
        }
    };

    /**
     * Page views in display order; a view's index here is the page index used by every other
     * collection.
     */
    private ArrayList<ImgPagerItem> items = new ArrayList<>();

    public ImgPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(imgPagerAdapter);
    }

    public void show(ArrayList<String> urls) {
        if (urls != null) {
            items.clear();
            paths.clear();
            fileMap.clear();
            // Clearing urls makes getUri return null for pages loaded this way.
            this.urls = null;
            // Indicators count from 1: three urls give pages 1/3, 2/3 and 3/3.
            int now = 1, all = urls.size();
            ImgPagerItem item;
            for (String url : urls) {
                item = new ImgPagerItem(getContext(), Uri.parse(url), now, all);
                items.add(item);
                now++;
            }
            setAdapter(null);
            setAdapter(imgPagerAdapter);
        }
    }

    private ArrayList<String> urls;

    public void show(String jsonUrl) {
        if (jsonUrl != null) {
            items.clear();
            paths.clear();
            fileMap.clear();
            // A string starting with '[' is parsed as a JSON array of URL strings; anything else
            // becomes a single page numbered 1/1.
            if (jsonUrl.startsWith("[")) {
                Type stringType = new TypeToken<ArrayList<String>>() {
                }.getType();
                urls = new Gson().fromJson(jsonUrl, stringType);
                // urls is kept for getUri; an empty array leaves the pager with no pages but still
                // resets the adapter.
                if (urls != null) {
                    ImgPagerItem item;
                    if (urls.size() > 0) {
                        int now = 1, all = urls.size();
                        for (String url : urls) {
                            item = new ImgPagerItem(getContext(), Uri.parse(url), now, all);
                            items.add(item);
                            now++;
                        }
                    }
                }
            } else {
                urls = null;
                ImgPagerItem item = new ImgPagerItem(getContext(), Uri.parse(jsonUrl), 1, 1);
                items.add(item);
            }

            setAdapter(null);
            setAdapter(imgPagerAdapter);
        }
    }

    public void addImgItem(Uri uri) {
        try {
            while (paths.size() < items.size()) paths.add(null);
            paths.add(uri.getPath());
            // Starts with a 0/0 indicator; updateIndicator below renumbers every page once the
            // item is in the list.
            ImgPagerItem item = new ImgPagerItem(getContext(), uri, 0, 0);
            items.add(item);

            setAdapter(null);
            setAdapter(imgPagerAdapter);

            // Jumps to the newly added last page.
            setCurrentItem(imgPagerAdapter.getCount() - 1);
            updateIndicator();
        } catch (Exception e) {
            LogUtil.log("作文添加照片失败");
        }
    }

    public void removeItem() {
        try {
            int pos = getCurrentItem();
            removeItem(pos);
        } catch (Exception e) {
            LogUtil.log("作文删除照片失败");
        }
    }

    public void removeItem(int pos) {
        // Both bounds are needed because items and paths are removed at the same index; a page
        // with no paths entry, such as a shown url with no photo added after it, is not removed.
        if (pos < imgPagerAdapter.getCount() && pos < paths.size()) {
            items.remove(pos);
            // Rebuilds fileMap so keys follow their pages: removing page 1 drops key 1 and moves
            // key 2 to 1, while key 0 stays.
            HashMap<Integer, File> shifted = new HashMap<>();
            for (Integer key : fileMap.keySet()) {
                if (key < pos) {
                    shifted.put(key, fileMap.get(key));
                } else if (key > pos) {
                    shifted.put(key - 1, fileMap.get(key));
                }
            }
            fileMap = shifted;
            String delpath = paths.remove(pos);
            // Removing an added photo also deletes its file from storage.
            if (delpath != null) {
                File delfile = new File(delpath);
                delfile.delete();
            }

            setAdapter(null);
            setAdapter(imgPagerAdapter);

            updateIndicator();
        }
    }

    /**
     * 更新指示器
     */
    private void updateIndicator() {
        // Numbers pages 1..n in list order, so after one of four pages is removed the rest read
        // 1/3, 2/3 and 3/3.
        int all = items.size();
        for (int pos = 0; pos < items.size(); pos++) {
            items.get(pos).setNumIndicator(pos + 1, all);
        }
    }

    /**
     * Prefers a replacement file decoded from storage, then the current page's drawing cache;
     * returns null when no page exists at the current position.
     */
    public Bitmap getBitmap() {
        int pos = getCurrentItem();
        if (fileMap.get(pos) != null) {
            return BitmapFactory.decodeFile(fileMap.get(pos).getAbsolutePath());
        }

        if (items != null && pos < items.size()) {
            return items.get(pos).getDrawingCache();
        }
        return null;
    }

    /**
     * Reads only the drawing cache and ignores fileMap.
     */
    public Bitmap getBitmap(int pos) {
        if (items != null && pos < items.size()) {
            return items.get(pos).getDrawingCache();
        }
        return null;
    }

    /**
     * Returns null when urls is unset or has no entry at the current position, as after show with
     * a list, a single url, or added photos past the array.
     */
    public String getUri() {
        int pos = getCurrentItem();
        if (urls != null && pos < urls.size()) {
            return urls.get(pos);
        }
        return null;
    }

    /**
     * Shows the file on the current page, refreshes its cache and records it so getBitmap and
     * getFilePath use the file from then on.
     */
    public void replaceBitmap(File file) {
        int pos = getCurrentItem();
        if (items != null && pos < items.size()) {
            items.get(pos).setImageURI(Uri.fromFile(file));
            items.get(pos).buildDrawingCache();
            fileMap.put(pos, file);
        }
    }

    /**
     * Without a replacement file, each call saves the page's drawing cache through
     * ZoomImageView.saveBitmap under a time-based name, so repeated calls write new files; any
     * failure is logged and gives null.
     */
    public String getFilePath(int pos) {
        try {
            if (items != null && pos < items.size()) {
                if (fileMap.get(pos) != null) {
                    return fileMap.get(pos).getAbsolutePath();
                } else {
                    Bitmap bitmap = getBitmap(pos);
                    File file = ZoomImageView.saveBitmap(bitmap, "" + System.currentTimeMillis(), getContext());
                    return file.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            LogUtil.log("获取图片路径失败");
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so caller changes affect which files removeItem
     * deletes.
     */
    public ArrayList<String> getPaths() {
        return paths;
    }
}
