/*
 * View-holder contract: bind child views from a root View, then fill them from an untyped data
 * object.
 */
package privanor.Interface;

import android.view.View;

public interface ViewHolerInterface {
    void initHolderView(View view);

    void setDataToView(Object t);
}
