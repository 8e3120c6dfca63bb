package privanor.Event;

import privanor.Interface.IUIhandler;

public class PeiyinEvent extends IEvent {

  //剧本卡片数据
  public static final int PEIYIN_CARDS = 1;

  /**
   * Takes the type code. PEIYIN_CARDS is the only code defined in this class.
   */
  public PeiyinEvent(int type, IUIhandler iuIhandler) {
    this.type=type;
    this.iuIhandler=iuIhandler;
  }
}
