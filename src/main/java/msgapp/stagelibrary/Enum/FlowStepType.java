/*
 * Kinds of script step, each carrying the integer that appears in step JSON; the handlers compare
 * a step's type against these constants to decide whether the step is theirs.
 */
package msgapp.stagelibrary.Enum;

public enum FlowStepType implements IEnum {
    None(0),
    ShowImage(1),
    ShowDialog(2),
    HighLightMap(3),
    PlayAudio(4),
    ShowFlash(5);

    private int type;

    FlowStepType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Number-to-constant lookup used by the deserializer: 2 gives ShowDialog, while anything
     * outside 0 to 5 leaves stepType null.
     */
    public static FlowStepType valueOf(int type) {
        FlowStepType stepType = null;
        switch (type) {
            case 0:
                stepType = None;
                break;
            case 1:
                stepType = ShowImage;
                break;
            case 2:
                stepType = ShowDialog;
                break;
            case 3:
                stepType = HighLightMap;
                break;
            case 4:
                stepType = PlayAudio;
                break;
            case 5:
                stepType = ShowFlash;
                break;
        }
        return stepType;
    }

    @Override
    public String toString() {
        return "type:" + type;
    }
}
