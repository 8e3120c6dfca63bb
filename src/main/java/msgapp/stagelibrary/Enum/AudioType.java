/*
 * Audio categories, each tied to the integer used in script JSON, with valueOf(int) mapping a
 * number back to its constant.
 */
package msgapp.stagelibrary.Enum;

public enum AudioType implements IEnum {
    None(0),//无
    BackGround(1),//背景音乐
    Dialog(2),//对话
    Effective(3),//音效
    DubVoice3D(4)//3D音效


    ;

    /**
     * Each enum constant exists once, so this number is shared by all code using the constant, and
     * setType changes it everywhere.
     */
    private int type;

    AudioType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Overloads the built-in valueOf(String); any number outside 0 to 4, such as 5 or -1, falls
     * through the switch and returns null.
     */
    public static AudioType valueOf(int type) {
        AudioType audioType = null;
        switch (type) {
            case 0:
                audioType = None;
                break;
            case 1:
                audioType = BackGround;
                break;
            case 2:
                audioType = Dialog;
                break;
            case 3:

                audioType = Effective;
                break;
            case 4:

                audioType = DubVoice3D;
                break;
        }
        return audioType;
    }

    @Override
    public String toString() {
        return "type:" + type;
    }
}
