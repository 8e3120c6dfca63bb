package com.syvaria.listenbooklibrary.view.download;

import android.content.Context;
import android.view.View;

import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.common.BookDialog;

/**
 * A book dialog for the download screen that binds three rows inherited from BookDialog to
 * inherited actions: remove the download, toggle collected, and add to the play list.
 */
public class DownloadDialog extends BookDialog {

    public DownloadDialog(Context context, Book book) {
        super(context, book);
        // The row views come from the BookDialog constructor, so listeners can only be attached
        // after super has run.
        initListener();
    }

    private void initListener() {
        removeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDownload();
            }
        });

        collectLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });


        liebiaoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPlayLine();
            }
        });
    }
}
