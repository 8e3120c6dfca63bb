/*
 * Image effects a step can request, each paired with its JSON integer; valueOf(int) recovers the
 * constant when Gson reads a step.
 */
package msgapp.stagelibrary.Enum;

public enum ImageAction implements IEnum {
    None(0),//无
    FadeIn(1),//淡入
    FadeOut(2),//淡出
    Grayed(3),//灰度
    Normal(4);//普通


    /**
     * setType can change this, and because each constant is a single shared object, all code
     * holding it sees the change.
     */
    private int type;

    ImageAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null for any number other than 0 to 4, so callers must expect a missing action.
     */
    public static ImageAction valueOf(int type) {
        ImageAction imageAction = null;
        switch (type) {
            case 0:
                imageAction = None;
                break;
            case 1:
                imageAction = FadeIn;
                break;
            case 2:
                imageAction = FadeOut;
                break;
            case 3:
                imageAction = Grayed;
                break;
            case 4:
                imageAction = Normal;
                break;
        }
        return imageAction;
    }

    @Override
    public String toString() {
        return "type:" + type;
    }
}
