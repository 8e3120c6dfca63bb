package privanor.Event;

import privanor.Interface.IUIhandler;

public class PeiyinEvent extends IEvent {

  //剧本卡片数据
  public static final int PEIYIN_CARDS = 1;

  /**
   * Takes the type code under the parameter name cards. PEIYIN_CARDS is the only code defined in
   * this class.
   */
  public PeiyinEvent(int cards, IUIhandler iuIhandler) {
    this.type=cards;
    this.iuIhandler=iuIhandler;
  }
}
