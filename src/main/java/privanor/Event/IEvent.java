/*
 * Shared base for the app's events. It holds a name, an int type code, an optional UI handler, and
 * a loading flag with a loading dialog. loading(activity) builds and shows a dialog, and
 * unLoading() dismisses it if one exists.
 */
package privanor.Event;

import android.app.Activity;

import privanor.Interface.IUIhandler;
import privanor.customview.LoadingDialog;

public abstract class IEvent {

  protected String name;

  protected int type;

  protected IUIhandler iuIhandler;

  /**
   * A plain flag set only through setLoading; calling loading() or unLoading() does not change it.
   */
  protected boolean loading; //是否加载
  protected LoadingDialog loadingDialog;

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  /**
   * Each call makes a new dialog and overwrites the field, so after two calls unLoading() reaches
   * only the second dialog.
   */
  public void loading(Activity activity){
    loadingDialog=new LoadingDialog(activity);
    loadingDialog.show();
  }
  public void unLoading(){
    if (loadingDialog!=null)loadingDialog.miss();
  }
  public IUIhandler getIuIhandler() {
    return iuIhandler;
  }

  public void setIuIhandler(IUIhandler iuIhandler) {
    this.iuIhandler = iuIhandler;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }



}
